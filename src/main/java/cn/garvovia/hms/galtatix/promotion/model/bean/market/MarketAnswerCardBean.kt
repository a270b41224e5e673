/*
 * Card for a free-text market answer: when a previous answer exists, initContent rebuilds the
 * shown text from values() and calls value2Answers, and isFillData counts the card as filled once
 * that text is non-empty.
 */
package cn.garvovia.hms.galtatix.promotion.model.bean.market

class MarketAnswerCardBean : BaseMarketCardBean(CARD_NAME) {

    var content: String = ""

    override fun isFillData(): Boolean = content.isNotEmpty()

    override fun initContent() {
        if (hasLastAnswer()) {
            val stringBuilder = StringBuilder()
            values().forEach { value ->
                stringBuilder.append(value)
                // Every value, including the last, gets a newline, so values "a" and "b" give
                // "a\nb\n".
                stringBuilder.append("\n")
            }
            value2Answers()
            content = stringBuilder.toString()
        }
    }

    companion object {
        const val CARD_NAME = "promotion_market_answer_card"
    }
}
