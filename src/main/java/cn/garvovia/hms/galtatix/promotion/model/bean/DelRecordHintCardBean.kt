/*
 * Data-free card bean; its only content is its CARD_NAME string.
 */
package cn.garvovia.hms.galtatix.promotion.model.bean

import app.card3.CardBean

class DelRecordHintCardBean : CardBean(CARD_NAME) {

    companion object {

        const val CARD_NAME = "promotion_del_record_hint_card"
    }
}
