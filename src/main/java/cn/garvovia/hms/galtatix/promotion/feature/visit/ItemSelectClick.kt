/*
 * On click, hands the row's targets to the fragment's setTargets; a null fragment from ClockBind
 * makes this a no-op.
 */
package cn.garvovia.hms.galtatix.promotion.feature.visit

import android.view.View
import com.drake.brv.BindingAdapter
import app.clock.item.TargetItem

/**
 * 项目选择点击
 */
internal class ItemSelectClick(
    private val holder: BindingAdapter.BindingViewHolder,
    private val bind: ClockBind,
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        // Read per click, so a recycled holder yields its current TargetItem.
        val targetItem = holder.getModel<TargetItem>()
        ClockBind.getFragment(bind)?.setTargets(targetItem.targets)
    }
}
