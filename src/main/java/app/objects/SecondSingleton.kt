package app.objects

import app.bean.SecondBean
import app.remote.repo.CommonRepository

/**
 * One shared process-wide repository instance holding SecondBean data.
 */
object SecondSingleton : CommonRepository<SecondBean>()
