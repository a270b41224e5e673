/*
 * Registers three password card names with CardFactory, pairing each name with two bean classes:
 * one from account.password.card and one from the account bean card package.
 */
package account.password

import app.card.CardFactory
import account.password.card.PasswordStep1CardBean2
import account.password.card.PasswordStep2CardBean2
import account.password.card.PasswordWPhoneStep1CardBean2
import cn.garvovia.hms.galtatix.account.bean.card.PasswordStep1CardBean
import cn.garvovia.hms.galtatix.account.bean.card.PasswordStep2CardBean
import cn.garvovia.hms.galtatix.account.bean.card.PasswordWPhoneStep1CardBean

/**
 * 业务：注册卡片工厂
 */
object PasswordCardRegistrar {
    /**
     * The name strings are the only link between a card and its classes, so renaming one here
     * changes which string CardFactory receives for those classes.
     */
    fun registerCards() {
        CardFactory.register("account_password_wphone_step1_card",
                PasswordWPhoneStep1CardBean2::class.java, PasswordWPhoneStep1CardBean::class.java)
        CardFactory.register("account_password_step1_card",
                PasswordStep1CardBean2::class.java, PasswordStep1CardBean::class.java)
        CardFactory.register("account_password_step2_card",
                PasswordStep2CardBean2::class.java, PasswordStep2CardBean::class.java)
    }
}
