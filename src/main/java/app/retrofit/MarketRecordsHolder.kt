package app.retrofit

import app.network3.PromotionApi
import app.remote.repo.CommonRepository

/**
 * 市场调查记录 - Holder
 */
object MarketRecordsHolder : CommonRepository<PromotionApi>()
