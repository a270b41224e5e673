/*
 * Top-level helpers that open a page either by Activity class or by route path, each handing
 * straight to RouteJumper.
 */
package route

import android.content.Context
import android.os.Bundle
import navigation.RouteJumper

/**
 * 按 Activity 类打开页面。
 */
fun jump(context: Context, clazz: Class<*>, bundle: Bundle? = null) {
    RouteJumper.jump(context, clazz, bundle)
}

/**
 * 按路由路径打开页面（ARouter 路径）。
 */
fun Context.navigateTo(path: String, bundle: Bundle? = null) {
    RouteJumper.navigate(this, path, bundle)
}
