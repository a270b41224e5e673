/*
 * Card for choosing a client. initContent shows the "name" entry of the first previous text when
 * Gson parsed it as a LinkedTreeMap, and adds the previous values() to answers. obtainAnswerItem
 * reports a single fill value inside one MarketFillOptionItem.
 */
package cn.garvovia.hms.galtatix.promotion.model.bean.market

import cn.garvovia.hms.galtatix.api.model.bean.MarketFillOptionItem
import cn.garvovia.hms.galtatix.api.model.bean.NoJumpAnswerItem

import com.google.gson.internal.LinkedTreeMap

class MarketClientCardBean : BaseMarketCardBean(CARD_NAME) {

    var content: String = ""

    override fun initContent() {
        if (hasLastAnswer()) {
            val text = texts()[0]
            // If the first text is not a map, content keeps whatever value it already had.
            if (text is LinkedTreeMap<*, *>) {
                content = text["name"].toString()
            }
            addAnswers(values())
        }
    }

    override suspend fun obtainAnswerItem(): NoJumpAnswerItem {
        val selectOptionId = id
        val selectOptionText = type
        // Only the first answer is sent; with no answers the fill value falls back to 0.
        val fillOptionText = if (answers.isEmpty()) 0 else answers[0]
        return NoJumpAnswerItem(
            0,
            0,
            0,
            listOf(MarketFillOptionItem(selectOptionId, selectOptionText, fillOptionText))
        )
    }

    companion object {
        const val CARD_NAME = "promotion_market_client_card"
        const val MARKET_FILL_CLIENT_TYPE = 3
    }

}
