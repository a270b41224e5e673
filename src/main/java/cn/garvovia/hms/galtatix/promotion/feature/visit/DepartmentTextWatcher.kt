package cn.garvovia.hms.galtatix.promotion.feature.visit

import android.text.Editable
import android.text.TextWatcher

import app.clock.item.DeptItem

import cn.garvovia.hms.galtatix.promotion.databinding.PromotionRvItemVisitDepartmentBinding

/**
 * 拜访科室
 */
internal class DepartmentTextWatcher(
    private val item: DeptItem,
    private val binding: PromotionRvItemVisitDepartmentBinding
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * Copies every edit into the item, including an empty string, so the item always matches the
     * field.
     */
    override fun afterTextChanged(s: Editable?) {
        val str = s.toString()
        item.dept = str
        // Counter shows length over a limit of 30, e.g. "abc" gives "3/30"; the limit itself is
        // not enforced here.
        binding.promotionTvCount.text = "${str.length}/30"
    }
}
