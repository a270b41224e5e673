/*
 * Renders a multi-select record card: a title with an optional required marker and a rounded
 * label, plus one SelectOptionLayout row for each option in the bean. setData stores the bean,
 * rebuilds the rows and then calls bindCard. Each row is tagged with the answer item returned by
 * findAnswerByOptions. The text watcher, focus handler and click handler read that tag back to
 * write fill text, selection and edit state into the bean. In either detail state the rows are
 * read-only and get no listeners.
 */
package recordCard

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.card3.CardBean
import app.ui.moveCursorToEnd
import cn.garvovia.hms.galtatix.api.model.bean.MulSelectOptionItem
import cn.garvovia.hms.galtatix.promotion.R
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionCardMultiSelectBinding
import cn.garvovia.hms.galtatix.promotion.model.bean.record.BaseRecordCardBean
import cn.garvovia.hms.galtatix.promotion.model.bean.record.RecordMultiSelectCardBean
import cn.garvovia.hms.galtatix.promotion.view.SelectOptionLayout
import span.RoundedSpan
import style.dangerRed

class RecordMultiSelectCard(context: Context) :
    BaseCard<PromotionCardMultiSelectBinding, RecordMultiSelectCardBean>(context) {

    override fun initView(parent: ViewGroup) {
    }

    override fun bindTitle(cardBean: BaseRecordCardBean) {
        val bgColor = Color.parseColor("#FFFDF6EC")
        val strokeColor = Color.parseColor("#FFF5DAB1")
        val roundedSpan = RoundedSpan(bgColor, strokeColor, strokeColor, 12f)
        val title =
            "${cardBean.title} 多选"

        //必填*
        val spannable = SpannableStringBuilder()
        // The red asterisk appears only on required cards outside the detail state, and its color
        // span covers just the first character, so the space after it stays uncolored.
        if (cardBean.isRequire() && !cardBean.isDetailState) {
            spannable.append("* ").setSpan(
                ForegroundColorSpan(dangerRed),
                0,
                1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        // 末尾“多选”两字加圆角标签
        val end = spannable.append(title).length
        // end is the full length after appending, so end - 2 to end always covers the
        // two-character label added to the title; for a required title "Color" the text "* Color
        // 多选" has length 10 and the rounded span covers 8 to 10.
        spannable.setSpan(
            roundedSpan,
            end - 2,
            end,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE,
        )
        cardBinding?.tvSubtitle?.text = spannable
    }

    private fun renderOptions() {

        // Rows are rebuilt from scratch on every call, so earlier rows and their listeners are
        // dropped.
        cardBinding?.promotionLlGroup?.removeAllViews()

        val options = cardBean.options
        val inflater = LayoutInflater.from(context)

        options.forEachIndexed { index, option ->
            val optionLayout = SelectOptionLayout.inflate(inflater)
            val optionContent = cardBean.findAnswerByOptions(index)
            if (cardBean.isDetailState || cardBean.isDetailWaitState) {
                optionLayout.bindOption(
                    R.drawable.promotion_mul_select_detail,
                    optionContent = option.option_value,
                    cardBean.isFill(option)
                )
            } else {
                optionLayout.bindOption(
                    R.drawable.promotion_mul_select,
                    optionContent = option.option_value,
                    cardBean.isFill(option)
                )
            }
            optionLayout.setFillRequired(cardBean.isFillRequired(option))

            if (optionContent.isSelect) {
                optionLayout.setSelect(disableEditMode = false)
            } else {
                optionLayout.clearSelect()
            }
            // The stored text is applied before bindOptionListeners attaches the text watcher, so
            // restoring it here does not set isEditContent.
            optionLayout.setInputText(optionContent.fill)

            bindOptionListeners(optionLayout)

            // Keeping the answer item on the view lets the listeners find it later without
            // capturing the loop index.
            optionLayout.tag = optionContent

            cardBinding?.promotionLlGroup?.addView(optionLayout)
        }
    }

    fun refreshOptions() {
        renderOptions()
    }

    /**
     * A bean of another type is ignored, so the previous bean and rows stay in place.
     */
    override fun setData(cardBean: CardBean) {

        if (cardBean !is RecordMultiSelectCardBean)
            return
        this.cardBean = cardBean

        refreshOptions()
        super.bindCard()
    }

    private fun bindOptionListeners(optionLayout: SelectOptionLayout) {
        // Detail and detail-wait cards are made non-editable and return before any listener is
        // attached.
        val editable = !cardBean.isDetailState && !cardBean.isDetailWaitState
        optionLayout.setEditable(editable)
        if (!editable) {
            return
        }
        optionLayout.et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                // Each edit writes the trimmed text into the tagged item's fill and marks the bean
                // as edited; a row whose tag is not an item is ignored.
                val optionContent = optionLayout.tag as? MulSelectOptionItem

                optionContent?.let {
                    // 更新文字
                    cardBean.isEditContent = true
                    it.fill = editable?.trim().toString()
                }
            }
        })

        optionLayout.onFocusChange { v, hasFocus ->
            handleFocusChange(optionLayout, v, hasFocus)
        }
        // A tap toggles the item through changeSelect and then updates the selection display to
        // match the item's new isSelect value.
        optionLayout.click {
            val content = optionLayout.tag as? MulSelectOptionItem
            content?.let {
                cardBean.changeSelect(it)
                if (content.isSelect) {
                    setSelect()
                } else {
                    clearSelect()
                }
            }
        }
    }

    private fun handleFocusChange(
        optionLayout: SelectOptionLayout,
        v: View,
        hasFocus: Boolean
    ) {
        // Focusing an option's input makes that item the answer through setAnswer, shows it
        // selected and puts the cursor at the end; losing focus changes nothing.
        if (hasFocus) {
            val optionContent = optionLayout.tag as? MulSelectOptionItem
            optionContent?.let {
                cardBean.setAnswer(it)
                optionLayout.setSelect(disableEditMode = false)
            }
            // 移动到末尾
            (v as? EditText)?.let {
                it.moveCursorToEnd()
            }
        }
    }
}
