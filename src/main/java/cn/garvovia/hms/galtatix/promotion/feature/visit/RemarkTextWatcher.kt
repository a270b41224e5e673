package cn.garvovia.hms.galtatix.promotion.feature.visit

import android.text.Editable
import android.text.TextWatcher

import app.clock.item.RemarksItem

import cn.garvovia.hms.galtatix.promotion.databinding.PromotionRvItemVisitRemarkBinding

/**
 * 备注信息监听
 */
internal class RemarkTextWatcher(
    private val item: RemarksItem,
    private val binding: PromotionRvItemVisitRemarkBinding
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * Copies every edit into the item; the counter shows length over 300, e.g. "hello" gives
     * "5/300".
     */
    override fun afterTextChanged(s: Editable?) {
        val str = s.toString()
        item.remarks = str
        binding.promotionTvCount.text = "${str.length}/300"
    }
}
