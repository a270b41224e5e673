package cn.garvovia.hms.galtatix.promotion.feature.visit

import android.text.Editable
import android.text.TextWatcher

import app.ui.moveCursorToEnd

import cn.garvovia.hms.galtatix.promotion.databinding.PromotionRvItemVisitPeopleSumBinding

import com.drake.brv.BindingAdapter

import app.clock.item.VisitorCountItem

class PeopleSumTextWatcher(
    private val holder: BindingAdapter.BindingViewHolder,
    private val binding: PromotionRvItemVisitPeopleSumBinding,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    /**
     * Saves the typed count into the row model, capped at 20; an empty field is stored as empty.
     */
    override fun afterTextChanged(s: Editable?) {
        val item = holder.getModel<VisitorCountItem>()
        var text = s.toString()
        // Cap the number of people at 20
        if (text.isNotEmpty() && text.toInt() > 20) {
            text = "20"
            // setText fires this watcher again with "20", which then passes through without
            // change.
            binding.promotionEtInput.setText(text)
            binding.promotionEtInput.moveCursorToEnd()
        }
        item.count = text
    }
}
