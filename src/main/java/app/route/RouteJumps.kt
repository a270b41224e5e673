/*
 * Context extension that passes this context, the path and the bundle to RouteJumper.navigate.
 */
package app.route

import android.content.Context
import android.os.Bundle
import navigation.RouteJumper

/**
 * 按路由路径打开页面（ARouter 路径）。
 */
fun Context.jump(path: String, bundle: Bundle? = null) {
    RouteJumper.navigate(this, path, bundle)
}
