package app.api

import cn.garvovia.hms.galtatix.api.model.bean.AdvantageInfo
import cn.garvovia.hms.galtatix.api.model.bean.AdvantageReqEntity
import cn.garvovia.hms.galtatix.api.remote.BaseResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 擅长项接口
 */
interface AdvantageApi {

    /**
     * 更新擅长项信息接口
     */
    @POST(value = "/galtatix/mapp/uc/personal/info/update_specialty")
    suspend fun updateSpecialty(@Body body: AdvantageReqEntity): BaseResponse<Any>

    /**
     * 获取所有擅长项接口
     */
    @POST(value = "/galtatix/mapp/uc/personal/info/specialty_lists")
    suspend fun getSpecialtyList(): BaseResponse<AdvantageInfo>

    /**
     * 我的擅长项列表
     */
    @POST(value = "/galtatix/mapp/uc/personal/info/selected_specialty_lists")
    suspend fun getSelectedSpecialtyList(): BaseResponse<AdvantageInfo>
}
