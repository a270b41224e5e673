/*
 * Route-path shortcuts for contexts, fragments and plain callers; every one ends in
 * RouteJumper.navigate with the same path and optional bundle.
 */
package router

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import navigation.RouteJumper

/**
 * 按路由路径打开页面（ARouter 路径）。
 */
fun Context.jump(path: String, bundle: Bundle? = null) {
    RouteJumper.navigate(this, path, bundle)
}

fun Fragment.jump(path: String, bundle: Bundle? = null) {
    // requireContext throws when the fragment is not attached.
    RouteJumper.navigate(requireContext(), path, bundle)
}

fun Context.open(path: String, bundle: Bundle? = null) {
    RouteJumper.navigate(this, path, bundle)
}

fun routeTo(context: Context, path: String, bundle: Bundle? = null) {
    RouteJumper.navigate(context, path, bundle)
}
