package app.request2

import app.api.AccountApi
import app.remote.repo.CommonRepository

/**
 * 我的账户数据
 */
object ProfileRequestHolder : CommonRepository<AccountApi>()
