package app.objects

import app.bean.FirstBean
import app.remote.repo.CommonRepository

/**
 * One shared process-wide repository instance holding FirstBean data.
 */
object FirstSingleton : CommonRepository<FirstBean>()
