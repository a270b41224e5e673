/*
 * On click, calls hide on the fragment from ClockBind; no fragment means no action.
 */
package cn.garvovia.hms.galtatix.promotion.feature.visit

import android.view.View

/**
 * 刷新位置点击
 */
internal class RefreshLocationClick(
    private val bind: ClockBind
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        ClockBind.getFragment(bind)?.hide()
    }
}
