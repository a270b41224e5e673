package app.objects

import api.EnterpriseCardApi
import app.remote.repo.CommonRepository

/**
 * One shared process-wide repository instance serving EnterpriseCardApi.
 */
object FirstSingleton : CommonRepository<EnterpriseCardApi>()
