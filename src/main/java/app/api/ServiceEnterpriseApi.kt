package app.api

import cn.garvovia.hms.galtatix.api.model.bean.CompanyCardBean
import cn.garvovia.hms.galtatix.api.remote.BaseResponse
import cn.garvovia.hms.galtatix.api.remote.ListRep
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 服务企业相关接口
 */
interface ServiceEnterpriseApi {
    /**
     * 切换服务企业
     */
    @POST(value = "/galtatix/mapp/global/service_enterprise/switch_service_enterprise")
    suspend fun switchServiceEnterprise(@Body map: Map<String, String>): BaseResponse<Any?>


    /**
     * 我的服务企业列表
     */
    @POST(value = "/galtatix/mapp/global/service_enterprise/lists")
    suspend fun getServiceEnterpriseList(): BaseResponse<ListRep<CompanyCardBean>>
}
