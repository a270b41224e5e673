/*
 * On click, passes the row's focus items to the fragment that ClockBind returns; nothing happens
 * without a fragment.
 */
package cn.garvovia.hms.galtatix.promotion.feature.visit

import android.view.View
import com.drake.brv.BindingAdapter
import app.clock.item.FocusItem

/**
 * 项目移除点击
 */
internal class ItemRemoveClick(
    private val holder: BindingAdapter.BindingViewHolder,
    private val bind: ClockBind,
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        // The model is read at click time, so it is whatever the holder is bound to then.
        val focusItem = holder.getModel<FocusItem>()
        ClockBind.getFragment(bind)?.setFocusItems(focusItem.items)
    }
}
