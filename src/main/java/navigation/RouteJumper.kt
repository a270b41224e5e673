/*
 * Opens pages through ARouter paths or explicit Activity intents. jump and start are aliases.
 */
package navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 页面跳转：按 ARouter 路由路径（如 "/mainGroup/MainActivity"）或按 Activity 类打开页面。
 */
object RouteJumper {

    /**
     * 按路由路径打开页面，bundle 作为页面参数传入。
     */
    fun navigate(context: Context, path: String, bundle: Bundle? = null) {
        val postcard = ARouter.getInstance().build(path)
        if (bundle != null) {
            postcard.with(bundle)
        }
        // navigation with a context starts the route's target. How an unknown path is handled is
        // left to ARouter.
        postcard.navigation(context)
    }

    fun jump(context: Context, path: String, bundle: Bundle? = null) {
        navigate(context, path, bundle)
    }

    /**
     * 按 Activity 类打开页面。
     */
    fun jump(context: Context, clazz: Class<*>, bundle: Bundle? = null) {
        val intent = Intent(context, clazz)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        // Starting an Activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK; without
        // it startActivity throws.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    fun start(context: Context, clazz: Class<*>, bundle: Bundle? = null) {
        jump(context, clazz, bundle)
    }
}
