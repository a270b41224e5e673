/*
 * Restores the start and end text of a time range from the first two stored values.
 */
package cn.garvovia.hms.galtatix.promotion.model.bean.market

import java.util.Date

class MarketRangeTimeCardBean : BaseMarketCardBean(CARD_NAME) {
    companion object {
        const val CARD_NAME = "promotion_market_range_time_card"
        const val TYPE_TIME = 0
        const val TYPE_DATE = 1
    }

    var startDate: Date? = null
    var endDate: Date? = null
    var selectType = TYPE_TIME

    var startContent = ""
    var endContent = ""

    override fun initContent() {
        if (hasLastAnswer()) {
            val values = values()
            // If fewer than two values are stored, both texts stay empty and no answers are added.
            if (values.size > 1) {
                startContent = values[0].toString()
                endContent = values[1].toString()
                addAnswers(values)
            }
        }
    }
}
