/*
 * Exposes AccountApi through a private CommonRepository subclass, created on first use.
 */
package network

import app.api.AccountApi
import app.remote.repo.CommonRepository

/**
 * 账户接口的获取入口（设置页的注销、退出登录）。
 */
object ApiServiceFactory {

    private object AccountHolder : CommonRepository<AccountApi>() {
        val api: AccountApi get() = getService()
    }

    fun accountApi(): AccountApi = AccountHolder.api
}
