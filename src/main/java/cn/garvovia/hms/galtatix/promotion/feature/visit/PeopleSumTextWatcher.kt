/*
 * Keeps a visitor-count field and its model in step. After each edit the text is capped at 20 and
 * stored as the count, on a fixed item or on the holder's current row model.
 */
package cn.garvovia.hms.galtatix.promotion.feature.visit

import android.text.Editable
import android.text.TextWatcher

import app.clock.item.VisitorCountItem
import app.ui.moveCursorToEnd

import cn.garvovia.hms.galtatix.promotion.databinding.PromotionRvItemVisitPeopleSumBinding

import com.drake.brv.BindingAdapter

/**
 * 拜访人数
 */
internal class PeopleSumTextWatcher private constructor(
    private val binding: PromotionRvItemVisitPeopleSumBinding,
    private val item: VisitorCountItem?,
    private val holder: BindingAdapter.BindingViewHolder?
) : TextWatcher {

    constructor(binding: PromotionRvItemVisitPeopleSumBinding, item: VisitorCountItem) : this(binding, item, null)

    constructor(
        holder: BindingAdapter.BindingViewHolder,
        binding: PromotionRvItemVisitPeopleSumBinding,
    ) : this(binding, null, holder)

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * Saves the typed count into the item (or, built with a holder, the row model), capped at 20;
     * an empty field is stored as empty.
     */
    override fun afterTextChanged(s: Editable?) {
        // Each public constructor sets exactly one of item and holder, so the non-null assertion
        // only runs for watchers built with a holder.
        val item = item ?: holder!!.getModel<VisitorCountItem>()
        var str = s.toString()
        // For example, typing "35" becomes "20". The setText call fires this watcher again, and
        // that nested pass sees 20, which is not over the cap, and stores it.
        if (str.isNotEmpty() && str.toInt() > 20) {
            str = "20"
            binding.promotionEtInput.setText(str)
            // The cursor is placed back at the end after the replaced text.
            binding.promotionEtInput.moveCursorToEnd()
        }
        item.count = str
    }
}
