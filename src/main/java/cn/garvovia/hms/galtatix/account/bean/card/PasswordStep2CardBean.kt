/*
 * Card data for the second password step: a preset phone and two password fields.
 */
package cn.garvovia.hms.galtatix.account.bean.card

import app.card3.CardBean

class PasswordStep2CardBean : CardBean(CARD_NAME) {
    companion object {
        const val CARD_NAME = "account_password_step2_card"
    }

    var phone = "19900000000"
    var password: String = ""
    var passwordAgain: String = ""
}
