/*
 * Builds an ARouter postcard for the path, attaches the optional bundle and navigates from this
 * context.
 */
package router

import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 按ARouter路径打开页面
 */
fun Context.navigate(path: String, bundle: Bundle? = null) {
    ARouter.getInstance().build(path).with(bundle).navigation(this)
}
