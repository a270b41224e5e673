/*
 * Card for an area answer. When a previous answer exists, initContent joins its texts() into
 * space-separated display content and adds its values() to answers. obtainAnswerItem then wraps
 * the id, type and whole answers collection into one MarketFillOptionItem inside a
 * NoJumpAnswerItem.
 */
package cn.garvovia.hms.galtatix.promotion.model.bean.market

import cn.garvovia.hms.galtatix.api.model.bean.MarketFillOptionItem
import cn.garvovia.hms.galtatix.api.model.bean.NoJumpAnswerItem

class MarketAreaCardBean : BaseMarketCardBean(CARD_NAME) {

    var content: String = ""

    override fun initContent() {
        if (hasLastAnswer()) {
            val stringBuilder = StringBuilder()
            texts().forEach { text ->
                stringBuilder.append(text).append(" ")
            }
            // Each text is followed by a space, so texts "X" and "Y" give "X Y " with a trailing
            // space.
            content = stringBuilder.toString()
            addAnswers(values())
        }
    }

    override suspend fun obtainAnswerItem(): NoJumpAnswerItem {
        val selectOptionId = id
        val selectOptionText = type
        val fillOptionText = answers
        return NoJumpAnswerItem(
            0,
            0,
            0,
            listOf(MarketFillOptionItem(selectOptionId, selectOptionText, fillOptionText))
        )
    }

    companion object {
        const val CARD_NAME = "promotion_market_area_card"
        const val MARKET_FILL_AREA_TYPE = 1
    }
}
