/*
 * Shows a ConfirmPop, configured by a Builder block, from either a Context or a Fragment.
 */
package cn.welvebex.hms.ui.pop

import android.content.Context
import androidx.fragment.app.Fragment

/**
 * 统一的确认弹窗入口：在当前页面上按 Builder 配置显示 ConfirmPop
 */
fun Context.showConfirmPop(block: ConfirmPop.Builder.() -> Unit) {
    ConfirmPop.build(block).show(this)
}

fun Fragment.showConfirmPop(block: ConfirmPop.Builder.() -> Unit) {
    // requireContext throws IllegalStateException when the fragment is not attached.
    ConfirmPop.build(block).show(requireContext())
}
