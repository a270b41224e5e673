package cn.garvovia.hms.galtatix.promotion.feature.visit

import android.text.Editable
import android.text.TextWatcher

import cn.garvovia.hms.galtatix.promotion.databinding.PromotionRvItemVisitRemarkBinding

import com.drake.brv.BindingAdapter

import app.clock.item.RemarksItem

class RemarkTextWatcher(
    private val holder: BindingAdapter.BindingViewHolder,
    private val binding: PromotionRvItemVisitRemarkBinding,
) : TextWatcher {
    /**
     * Copies the remark into the row model and updates the counter, for example "45/300"; the
     * limit itself is not enforced here.
     */
    override fun afterTextChanged(s: Editable?) {
        val item = holder.getModel<RemarksItem>()
        val text = s.toString()
        binding.promotionTvCount.text = "${text.length}/300"
        item.remarks = text
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }
}
