/*
 * Two call forms, a plain function and a Context extension, both passing the context, path and
 * bundle to RouteJumper.navigate.
 */
package b1

import android.content.Context
import android.os.Bundle
import navigation.RouteJumper

/**
 * 按路由路径打开页面（ARouter 路径），bundle 作为页面参数传入。
 */
fun go(context: Context, path: String, bundle: Bundle? = null) {
    RouteJumper.navigate(context, path, bundle)
}

fun Context.startRoute(path: String, bundle: Bundle? = null) {
    RouteJumper.navigate(this, path, bundle)
}
