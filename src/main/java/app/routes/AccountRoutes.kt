/*
 * Registers the account module's routes. Password cards are registered first, then
 * ChangePasswordActivity under change_password_activity and ChangePhoneActivity under
 * change_phone_activity. Each call to registerRoutes repeats all three registrations.
 */
package app.routes

import account.password.PasswordCardRegistrar
import app.config2.ActivityRouter
import cn.garvovia.hms.galtatix.account.page.password.ChangePasswordActivity
import cn.garvovia.hms.galtatix.account.page.phone.ChangePhoneActivity

/**
 * 账户模块路由注册
 */
object AccountRoutes {
    /**
     * 注册所有账户相关路由
     */
    fun registerRoutes() {
        // 初始化密码卡片注册器
        PasswordCardRegistrar.registerCards()
        
        // 使用 ActivityRouter 注册 Activity 界面
        ActivityRouter.registerActivity(
            activityAlias = "change_password_activity",
            activityClass = ChangePasswordActivity::class.java
        )
        
        ActivityRouter.registerActivity(
            activityAlias = "change_phone_activity",
            activityClass = ChangePhoneActivity::class.java
        )
    }
}
