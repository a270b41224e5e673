/*
 * Turns a list of options into child cards, one per supported option type, and keeps them in
 * cardListBean so the whole form behaves as one card. initContent builds the children, copying
 * each option's id, title, type, this card's record_id and any previous answer into the child
 * before it initializes itself. Until initContent runs there are no children. The checks for
 * editing, filling and previous answers, along with graying, are answered from or forwarded to the
 * children. obtainAnswerItem gathers one fill item per child and passes them to the base class
 * through addAnswers.
 */
package cn.garvovia.hms.galtatix.promotion.model.bean.market

import cn.garvovia.hms.galtatix.api.model.bean.MarketFillOptionItem
import cn.garvovia.hms.galtatix.api.model.bean.NoJumpAnswerItem
import cn.garvovia.hms.galtatix.api.model.bean.TopicBean
import com.blankj.utilcode.util.LogUtils
import app.card3.CardData

class MarketFillCardBean : BaseMarketCardBean(CARD_NAME) {

    /**
     * True when any child card is editing; values assigned here are ignored.
     */
    override var isEditContent: Boolean
        get() = cardListBean.children.any { it is BaseMarketCardBean && it.isEditContent }
        set(value) {}

    val cardListBean: CardData = CardData()

    companion object {
        const val CARD_NAME = "promotion_market_fill_card"
    }

    /**
     * Children that are not market cards are skipped, so an empty or unrelated child list counts
     * as filled.
     */
    override fun isFillData(): Boolean {
        for (item in cardListBean.children) {
            if (item is BaseMarketCardBean && !item.isFillData()) {
                return false
            }
        }
        return true
    }

    private fun initChild() {
        for (item in options) {
            // Option types 0 and 5 are plain text and number inputs
            val bean = when (item.option_type) {
                0, 5 -> MarketInputCardBean().apply {
                    inputType = item.option_type
                }
                1 -> {
                    MarketAreaCardBean()
                }
                2 -> {
                    MarketMedicineCardBean()
                }
                3 -> {
                    MarketClientCardBean()
                }
                4 -> {
                    MarketMediaCardBean()
                }
                else -> {
                    null
                }
            }
            if (bean != null) {
                bean.apply {
                    id = item.id
                    title = item.option_value
                    type = item.option_type
                    record_id = this@MarketFillCardBean.record_id
                }
                // The previous answer is set before the child's initContent so the child can
                // restore from it.
                if (item.answer_content != null) {
                    bean.answer_content.value = item.answer_content!!.option_value
                    bean.answer_content.text = item.answer_content!!.option_value_text
                }
                bean.initContent()
                cardListBean.children.add(bean)
            }
        }
    }

    override fun initContent() {
        initChild()
    }


    /**
     * Unlike isFillData, a child that is not a market card makes this false; with no children it
     * is true.
     */
    override fun hasLastAnswer(): Boolean {
        for (item in cardListBean.children) {
            if (item !is BaseMarketCardBean || !item.hasLastAnswer()) {
                return false
            }
        }
        return true
    }

    override suspend fun obtainAnswerItem(): NoJumpAnswerItem {
        val fillContent = mutableListOf<MarketFillOptionItem>()
        cardListBean.children.forEach { item ->
            if (item is TopicBean) {
                LogUtils.d("obtainAnswerItem: card " + item.cardName)
                // Each child's first answer item is cast; an empty list or another item type
                // throws.
                fillContent.add(item.obtainAnswerItem().answer_content[0] as MarketFillOptionItem)
            }
        }
        addAnswers(fillContent)
        return super.obtainAnswerItem()
    }

    override fun setCardGray(gray: Boolean) {
        // Grays this card first, then every market-card child.
        super.setCardGray(gray)
        for (item in cardListBean.children) {
            if (item is BaseMarketCardBean) {
                item.setCardGray(gray)
            }
        }
    }

}
