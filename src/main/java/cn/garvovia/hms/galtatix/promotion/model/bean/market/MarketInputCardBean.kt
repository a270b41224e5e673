/*
 * Holds one text or number field inside a fill card. initContent restores a previous answer into
 * content and answers, and obtainAnswerItem sends the first answer as a single fill item.
 */
package cn.garvovia.hms.galtatix.promotion.model.bean.market

import cn.garvovia.hms.galtatix.api.model.bean.MarketFillOptionItem
import cn.garvovia.hms.galtatix.api.model.bean.NoJumpAnswerItem

class MarketInputCardBean : BaseMarketCardBean(CARD_NAME) {

    companion object {
        const val CARD_NAME = "promotion_market_input_card"
        const val MARKET_FILL_TEXT_TYPE = 0
        const val MARKET_FILL_NUMBER_TYPE = 5
    }

    var inputType = 0

    var content = ""

    override fun initContent() {
        if (this.hasLastAnswer()) {
            // The first previous value becomes the text; an empty string is recorded as a null
            // answer.
            content = values()[0].toString()
            addAnswer(if (content.isEmpty()) null else content)
        }
    }

    override suspend fun obtainAnswerItem(): NoJumpAnswerItem {
        val fillContent = listOf(
            MarketFillOptionItem(id, type, if (answers.isEmpty()) "" else answers[0])
        )
        return NoJumpAnswerItem(0, 0, 0, fillContent)
    }

    /**
     * Only type 5 counts as a number; 0 and any other value are text.
     */
    fun isNumber(): Boolean {
        return inputType == MARKET_FILL_NUMBER_TYPE
    }

}
