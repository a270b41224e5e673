/*
 * Activity and Fragment shortcuts to LoadingHelper. Every hide, dismiss and tip variant is the
 * same dismiss call with no delay.
 */
package loading

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import common.loading.LoadingHelper

/**
 * 在页面上显示加载提示，最长 [duration] 毫秒后自动关闭。
 */
fun FragmentActivity.showLoading(duration: Long = 5000L) {
    LoadingHelper.showTip(this, duration)
}

fun FragmentActivity.hideLoading() {
    LoadingHelper.dismiss(this)
}

fun FragmentActivity.dismissLoading() {
    LoadingHelper.dismiss(this)
}

fun Fragment.showLoading(duration: Long = 5000L) {
    // requireActivity throws IllegalStateException when the fragment is detached. The hide
    // variants below simply do nothing in that case.
    LoadingHelper.showTip(requireActivity(), duration)
}

fun Fragment.hideLoading() {
    activity?.let { LoadingHelper.dismiss(it) }
}

fun Fragment.dismissLoading() {
    activity?.let { LoadingHelper.dismiss(it) }
}

fun Fragment.hideTip() {
    activity?.let { LoadingHelper.dismiss(it) }
}

fun Fragment.dismissTip() {
    activity?.let { LoadingHelper.dismiss(it) }
}
