/*
 * Binds a free-text answer card to its bean. setData writes the bean's content into the input
 * while isSetDataIng is true, so the text watcher ignores that programmatic change. It then
 * applies the shared title and state handling through refresh, and onDataSet ends the guard. After
 * that, each user edit stores the raw text, splits it into answers and marks the bean as edited.
 */
package app.promotion.card

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import app.card3.CardBean
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionCardMarketAnswerBinding
import cn.garvovia.hms.galtatix.promotion.model.bean.market.MarketAnswerCardBean

class MarketAnswerCard(context: Context) : MarketCard<PromotionCardMarketAnswerBinding, MarketAnswerCardBean>(context) {

    override fun initView(parent: ViewGroup) {
        cardBinding.tvNumber.observeTextCount(cardBinding.etContent, MAX_ANSWER_LENGTH)
        cardBinding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Skips edits caused by setText in bindContent, so loading data never marks the
                // bean as edited.
                if (isSetDataIng) {
                    return
                }
                cardBean.content = s.toString()
                parseAnswers(s?.toString())
                cardBean.isEditContent = true
            }
        })
    }

    /** 解析多行答案 */
    fun parseAnswers(content: String? = null) {
        // Splits on newline only. "a\nb\n" gives "a", "b" and a trailing empty string, all passed
        // to addAnswers. A null content leaves the bean untouched.
        content?.let {
            val split = it.split("\n")
            cardBean.addAnswers(split)
        }
    }

    fun bindContent() {
        // The counter is only hidden, never shown again here.
        if (cardBean.isDetailState) {
            cardBinding.tvNumber.visibility = View.GONE
        }
        val content = cardBean.content
        cardBinding.etContent.setText(content)
    }

    override fun setData(cardBean: CardBean) {
        if (cardBean !is MarketAnswerCardBean) return
        isSetDataIng = true
        this.cardBean = cardBean
        bindContent()
        refresh()
        onDataSet()
    }

    companion object {
        /** 文本输入框的最大字符数 */
        const val MAX_ANSWER_LENGTH = 300
    }
}
