/*
 * Click handler that reads the holder's model as a TargetItem when clicked. It passes that item's
 * targets to the owner's setTargets and is a no-op when owner is null.
 */
package cn.garvovia.hms.galtatix.promotion.feature.visit

import android.view.View

import com.drake.brv.BindingAdapter

import app.clock.item.TargetItem

class ItemSelectClickListener(
    private val holder: BindingAdapter.BindingViewHolder,
    private val bind: EditBind,
) : (View) -> Unit {

    override fun invoke(view: View) {
        val model = holder.getModel<TargetItem>()
        bind.owner?.setTargets(model.targets)
    }
}
