package cn.garvovia.hms.galtatix.promotion.feature.visit

import android.text.Editable
import android.text.TextWatcher

import app.clock.item.RemarksItem

import cn.garvovia.hms.galtatix.promotion.databinding.PromotionRvItemVisitRemarkBinding

import com.drake.brv.BindingAdapter

/**
 * 备注信息监听
 */
internal class RemarkTextWatcher private constructor(
    private val item: RemarksItem?,
    private val holder: BindingAdapter.BindingViewHolder?,
    private val binding: PromotionRvItemVisitRemarkBinding
) : TextWatcher {

    constructor(item: RemarksItem, binding: PromotionRvItemVisitRemarkBinding) : this(item, null, binding)

    constructor(
        holder: BindingAdapter.BindingViewHolder,
        binding: PromotionRvItemVisitRemarkBinding,
    ) : this(null, holder, binding)

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * Copies every edit into the item (or, built with a holder, the row model); the counter shows
     * length over 300, e.g. "hello" gives "5/300". The limit itself is not enforced here.
     */
    override fun afterTextChanged(s: Editable?) {
        val item = item ?: holder!!.getModel<RemarksItem>()
        val str = s.toString()
        item.remarks = str
        binding.promotionTvCount.text = "${str.length}/300"
    }
}
