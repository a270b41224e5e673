/*
 * Holds a time card's answer as text: when an earlier answer exists, initContent copies its first
 * value as a string into content and passes it to addAnswer.
 */
package cn.garvovia.hms.galtatix.promotion.model.bean.market

import java.util.Date

/**
 * 时间选择卡片
 */
class MarketTimeCardBean : BaseMarketCardBean(CARD_NAME) {
    var selectDate: Date? = null
    var selectTime: Date? = null
    override fun initContent() {
        if (this.hasLastAnswer()) {
            this.content = values()[0].toString()
            this.addAnswer(this.content)
        }

    }

    var content: String = ""
    /**
     * Set to one of TYPE_TIME, TYPE_DATE or TYPE_DATE_TIME.
     */
    var selectType = TYPE_TIME

    companion object {
        const val CARD_NAME = "promotion_market_time_card"
        const val TYPE_TIME = 0
        const val TYPE_DATE = 1
        const val TYPE_DATE_TIME = 2
    }
}
