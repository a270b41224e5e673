package cn.garvovia.hms.galtatix.promotion.feature.visit

import android.text.Editable
import android.text.TextWatcher

import cn.garvovia.hms.galtatix.promotion.databinding.PromotionRvItemVisitDepartmentBinding

import com.drake.brv.BindingAdapter

import app.clock.item.DeptItem

class DepartmentTextWatcher(
    private val holder: BindingAdapter.BindingViewHolder,
    private val binding: PromotionRvItemVisitDepartmentBinding,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    /**
     * Keeps the row model and the length counter in step with every edit; the counter shows
     * "12/30" for twelve characters.
     */
    override fun afterTextChanged(s: Editable?) {
        val item = holder.getModel<DeptItem>()
        val text = s.toString()
        binding.promotionTvCount.text = "${text.length}/30"
        item.dept = text
    }
}
