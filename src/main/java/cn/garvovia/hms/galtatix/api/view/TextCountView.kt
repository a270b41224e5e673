/*
 * Shows a character counter for another TextView. observeTextCount renders the count once, then
 * attaches a TextWatcher whose afterTextChanged calls updateCount again, so the label follows
 * every edit. updateCount formats the length and the limit through a string resource and tints the
 * leading digits.
 */
package cn.garvovia.hms.galtatix.api.view

import android.content.Context
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import cn.garvovia.hms.galtatix.common.R

class TextCountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    companion object {
        const val defaultTextSize = 12f
    }

    /**
     * setTextSize with a bare float is in sp, and init runs after the superclass constructor, so
     * this replaces any text size or color set through attrs.
     */
    init {
        val textSize = defaultTextSize
        setTextSize(textSize)
        setTextColor(context.resources.getColor(R.color.common_text_969799))
    }

    fun observeTextCount(observedView: TextView, maxCount: Int) {
        updateCount(observedView, maxCount)
        // Each call adds one more watcher, so observing the same view twice makes every edit
        // update the label twice.
        observedView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                updateCount(observedView, maxCount)
            }
        })
    }

    fun updateCount(observedView: TextView, maxCount: Int) {
        val originText = observedView.text
        // The count is the length of what trim(' ') returns, not of the raw text.
        val lengthStr = originText.trim(' ').length.toString()
        val countSpan = SpannableString(context.getString(R.string.common_text_count, lengthStr, maxCount.toString()))
        // Colors as many leading characters as the count has digits. For example, 12 colors the
        // first two characters, which covers the count only when the format string puts it first.
        countSpan.setSpan(ForegroundColorSpan(context.resources.getColor(R.color.common_text_646566)), 0, lengthStr.length, 0)
        text = countSpan
    }

}
