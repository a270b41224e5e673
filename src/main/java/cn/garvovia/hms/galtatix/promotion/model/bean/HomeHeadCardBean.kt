/*
 * Data-free card bean passing its CARD_NAME string to CardBean's constructor.
 */
package cn.garvovia.hms.galtatix.promotion.model.bean

import app.card3.CardBean

class HomeHeadCardBean : CardBean(CARD_NAME) {

    companion object {

        const val CARD_NAME = "promotion_home_card"
    }
}
