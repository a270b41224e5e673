package api

import cn.garvovia.hms.galtatix.api.model.bean.CompanyCardBean
import cn.garvovia.hms.galtatix.api.remote.BaseResponse
import retrofit2.http.POST

/**
 * 企业名片 api 请求
 */
interface EnterpriseCardApi {

    /**
     * 企业名片数据
     */
    @POST("/galtatix/mapp/global/service_enterprise/get_service_enterprise_data")
    suspend fun getServiceEnterpriseData(): BaseResponse<CompanyCardBean>
}
