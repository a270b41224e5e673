/*
 * Exposes AdvantageApi and DepartmentApi through private CommonRepository subclasses.
 */
package network

import app.api.AdvantageApi
import app.api.DepartmentApi
import app.remote.repo.CommonRepository

/**
 * 个人信息（擅长、科室）接口的获取入口，服务与其它仓库共用 CommonRepository 的地址和拦截器。
 */
object ApiProvider {

    /**
     * Each holder object is created on first access, and every api read calls getService again.
     */
    private object AdvantageHolder : CommonRepository<AdvantageApi>() {
        val api: AdvantageApi get() = getService()
    }

    private object DepartmentHolder : CommonRepository<DepartmentApi>() {
        val api: DepartmentApi get() = getService()
    }

    fun advantageApi(): AdvantageApi = AdvantageHolder.api

    fun departmentApi(): DepartmentApi = DepartmentHolder.api
}
