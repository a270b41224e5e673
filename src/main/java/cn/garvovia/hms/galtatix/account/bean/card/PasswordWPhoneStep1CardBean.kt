/*
 * Reuses the first-step fields and masking under its own card name.
 */
package cn.garvovia.hms.galtatix.account.bean.card

class PasswordWPhoneStep1CardBean : PasswordStep1CardBean(CARD_NAME) {
    companion object {
        const val CARD_NAME = "account_password_wphone_step1_card"
    }
}
