/*
 * On click, dismisses the fragment obtained from ClockBind, if there is one.
 */
package cn.garvovia.hms.galtatix.promotion.feature.visit

import android.view.View

/**
 * 重新定位点击
 */
internal class RelocateClick(
    private val bind: ClockBind
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        ClockBind.getFragment(bind)?.dismiss()
    }
}
