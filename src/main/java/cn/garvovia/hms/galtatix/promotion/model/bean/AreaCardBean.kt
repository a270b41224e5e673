/*
 * Card bean holding one area text string, empty by default.
 */
package cn.garvovia.hms.galtatix.promotion.model.bean

import app.card3.CardBean

class AreaCardBean : CardBean(CARD_NAME) {

    var areaInfo: String = ""

    companion object {

        const val CARD_NAME = "promotion_area_card"
    }
}
