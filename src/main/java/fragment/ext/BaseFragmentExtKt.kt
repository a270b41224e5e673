/*
 * Adds an empty extension and two delayed-post helpers that differ only in parameter order. Both
 * helpers need the fragment's view to exist.
 */
package fragment.ext

import cn.welvebex.hms.common.fragment.BaseFragment

fun BaseFragment<*>.noOp(): Unit {

}


fun BaseFragment<*>.postDelayed(l: Long = 0, action: Runnable) {
    requireView().postDelayed( action, l)
}

fun BaseFragment<*>.postDelayedReversed(action: Runnable, l: Long = 0) {
    requireView().postDelayed( action, l)
}
