/*
 * Click handler that reads the holder's model as a FocusItem at click time, not at creation. It
 * passes that item's items to the owner's setFocusItems and does nothing when owner is null.
 */
package cn.garvovia.hms.galtatix.promotion.feature.visit

import android.view.View

import com.drake.brv.BindingAdapter

import app.clock.item.FocusItem

class ItemDeleteClickListener(
    private val holder: BindingAdapter.BindingViewHolder,
    private val bind: EditBind,
) : (View) -> Unit {
    override fun invoke(view: View) {
        val model = holder.getModel<FocusItem>()
        bind.owner?.setFocusItems(model.items)
    }
}
