package app.retrofit

import app.network3.BusinessRecordApi
import app.remote.repo.CommonRepository

/**
 * 业务记录 - Holder
 */
object BusinessRecordsHolder : CommonRepository<BusinessRecordApi>()
