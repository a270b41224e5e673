package app.retrofit

import app.network3.FlowDataApi
import app.remote.repo.CommonRepository

/**
 * 日历详情 - Holder
 */
object CalendarDetailHolder : CommonRepository<FlowDataApi>()
