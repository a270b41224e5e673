package app.request2

import app.api.AdvantageApi
import app.remote.repo.CommonRepository

/**
 * 详情模块  网络请求接口
 */
object DetailRequestHolder : CommonRepository<AdvantageApi>()
