/*
 * Shows the first-level department list and highlights one selected entry. bindItem compares each
 * item with selectedDepartment by equality and switches the background, text colour, weight and
 * marker view together. selectDepartment changes the selection and asks the list to rebind. The
 * adapter keeps no link to the other lists, so the caller must call selectDepartment when the user
 * picks an entry.
 */
package cn.garvovia.hms.galtatix.usr.feature.department

import android.graphics.Typeface
import cn.garvovia.hms.galtatix.api.model.bean.DepartmentInfo
import cn.garvovia.hms.galtatix.user.databinding.UsrRvItemDepartmentFirstBinding
import cn.welvebex.hms.ui.adapter.RvViewBindingAdapter
import cn.welvebex.hms.ui.adapter.ViewBindingVH
import style.parseColorString
import app.ui.setGoneIf
class LeftDepartmentAdapter :
    RvViewBindingAdapter<DepartmentInfo, UsrRvItemDepartmentFirstBinding>() {
    /**
     * Stays null until the first selectDepartment call, so no row is highlighted at first.
     */
    private var selectedDepartment: DepartmentInfo? = null

    override fun bindItem(
        holder: ViewBindingVH<UsrRvItemDepartmentFirstBinding>,
        binding: UsrRvItemDepartmentFirstBinding,
        position: Int,
        item: DepartmentInfo
    ) {
        binding.usrTvDepartmentNameLeft.text = item.label
        holder.itemView.setBackgroundColor(
            context.parseColorString(
                if (item == selectedDepartment) {
                    "#F5F5F5"
                } else {
                    "#FFFFFF"
                }
            )
        )
        binding.usrTvDepartmentNameLeft.setTextColor(
            context.parseColorString(
                if (item == selectedDepartment) {
                    "#5900AC"
                } else {
                    "#646566"
                }
            )
        )
        binding.usrTvDepartmentNameLeft.typeface = if (item == selectedDepartment) {
            Typeface.DEFAULT_BOLD
        } else {
            Typeface.DEFAULT
        }
        // The marker view is shown only on the selected row and is gone on all other rows.
        binding.usrVDepartmentLeft.setGoneIf { item != selectedDepartment }
    }

    fun selectDepartment(item: DepartmentInfo) {
        // Selecting the same item again returns early and skips the rebind.
        if (selectedDepartment == item) return
        notifyItemChanged(items.indexOf(item))
        selectedDepartment = item
        // This rebinds every row, so the old selection loses its highlight in the same pass.
        notifyDataSetChanged()
    }
}
