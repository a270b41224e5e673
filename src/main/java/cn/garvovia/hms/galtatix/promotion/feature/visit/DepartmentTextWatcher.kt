package cn.garvovia.hms.galtatix.promotion.feature.visit

import android.text.Editable
import android.text.TextWatcher

import app.clock.item.DeptItem

import cn.garvovia.hms.galtatix.promotion.databinding.PromotionRvItemVisitDepartmentBinding

import com.drake.brv.BindingAdapter

/**
 * 拜访科室
 */
internal class DepartmentTextWatcher private constructor(
    private val item: DeptItem?,
    private val holder: BindingAdapter.BindingViewHolder?,
    private val binding: PromotionRvItemVisitDepartmentBinding
) : TextWatcher {

    constructor(item: DeptItem, binding: PromotionRvItemVisitDepartmentBinding) : this(item, null, binding)

    constructor(
        holder: BindingAdapter.BindingViewHolder,
        binding: PromotionRvItemVisitDepartmentBinding,
    ) : this(null, holder, binding)

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * Copies every edit into the item, including an empty string, so the item always matches the
     * field. Built with a holder, the item is the row model, read at each edit.
     */
    override fun afterTextChanged(s: Editable?) {
        val item = item ?: holder!!.getModel<DeptItem>()
        val str = s.toString()
        item.dept = str
        // Counter shows length over a limit of 30, e.g. "abc" gives "3/30"; the limit itself is
        // not enforced here.
        binding.promotionTvCount.text = "${str.length}/30"
    }
}
