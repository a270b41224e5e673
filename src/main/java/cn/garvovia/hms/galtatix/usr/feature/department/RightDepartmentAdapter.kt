/*
 * Shows the sub-departments of the chosen department, each drawn by its isSelected flag. Every row
 * gets a rounded white item background, and its label's text color and outline switch with the
 * flag. toggleSelection flips the flag and rebinds just that row.
 */
package cn.garvovia.hms.galtatix.usr.feature.department

import android.graphics.drawable.Drawable
import cn.garvovia.hms.galtatix.api.model.bean.DepartmentInfo
import cn.garvovia.hms.galtatix.user.databinding.UsrRvItemDepartmentSecondBinding
import cn.welvebex.hms.ui.adapter.RvViewBindingAdapter
import cn.welvebex.hms.ui.adapter.ViewBindingVH
import app.display.dp
import app.shape.ShapeFactory
import style.parseColorString

class RightDepartmentAdapter : RvViewBindingAdapter<DepartmentInfo, UsrRvItemDepartmentSecondBinding>() {

    override fun onViewHolderCreated(vh: ViewBindingVH<UsrRvItemDepartmentSecondBinding>) {
        super.onViewHolderCreated(vh)
    }

    /**
     * A single drawable is built on first use and set on every row's item view.
     */
    val whiteBackground by lazy {
        val background = ShapeFactory.newBuilder()
            .cornerRadius(4.dp)
            .solidColor(context.parseColorString("#ffffff"))
            .build()
        background
    }

    fun createUnselectedBackground(): Drawable {
        return ShapeFactory.newBuilder()
            .cornerRadius(4.dp)
            .strokeWidth(0.9.dp, context.parseColorString("#969799"))
            .build()
    }

    fun createSelectedBackground(): Drawable {
        return ShapeFactory.newBuilder()
            .stroke(
                0.9.dp,
                4.dp,
                intArrayOf(
                    context.parseColorString("#5900AC"),
                    context.parseColorString("#FF0000")
                )
            )
    }

    fun toggleSelection(item: DepartmentInfo) {
        item.isSelected = !item.isSelected
        // The row is found by the item's index in the adapter's items. Only that row rebinds and
        // picks up the new color and outline.
        notifyItemChanged(items.indexOf(item))
    }

    override fun bindItem(
        holder: ViewBindingVH<UsrRvItemDepartmentSecondBinding>,
        binding: UsrRvItemDepartmentSecondBinding,
        position: Int,
        item: DepartmentInfo
    ) {
        holder.itemView.background = whiteBackground
        val tvLabel = holder.viewBinding.usrTvDepartmentNameRight
        tvLabel.text = item.label
        // The text color and the label background on the next line both follow the same flag, so a
        // row never mixes the two states.
        tvLabel.setTextColor(if (item.isSelected) context.parseColorString("#5900AC") else context.parseColorString("#969799"))
        tvLabel.background = if (item.isSelected) createSelectedBackground() else createUnselectedBackground()
    }
}
