/*
 * Card data for the first password step, holding phone and code and deriving a masked phone; open
 * so other cards reuse it.
 */
package cn.garvovia.hms.galtatix.account.bean.card

import app.card3.CardBean

open class PasswordStep1CardBean(cardName: String) : CardBean(cardName) {

    companion object {
        const val CARD_NAME = "account_password_step1_card"
    }

    var phone: String = ""

    var code = ""

    // Masked form of an 11-digit phone number: first 3 and last 4 digits kept
    var encodePhone: String = ""
        get() {
            // Other lengths return the last stored value unchanged.
            if (phone.isNotEmpty() && phone.length == 11) {
                val top = phone.substring(0, 3)
                val bottom = phone.substring(7, 11)
                field = top + "****" + bottom
            }
            return field
        }
}
