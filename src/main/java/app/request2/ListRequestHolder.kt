package app.request2

import app.api.AppUpdateApi
import app.remote.repo.CommonRepository

/**
 * 列表模块  网络请求接口
 */
object ListRequestHolder : CommonRepository<AppUpdateApi>()
