package app.request2

import app.api.DepartmentApi
import app.remote.repo.CommonRepository

/**
 * 配置参数
 */
object ConfigRequestHolder : CommonRepository<DepartmentApi>()
