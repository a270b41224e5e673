package api

import cn.garvovia.hms.galtatix.api.model.bean.BannerCardBean
import cn.garvovia.hms.galtatix.api.model.bean.ProtocolVersion
import cn.garvovia.hms.galtatix.api.model.bean.UpdateEntity
import cn.garvovia.hms.galtatix.api.remote.BaseResponse
import retrofit2.http.POST

/**
 * 协议 api 请求
 */
interface ProtocolApi {
    /**
     * app 版本更新信息
     */
    @POST("/galtatix/mapp/global/protocol_version/app_version_update_detection")
    suspend fun checkAppUpdate(): BaseResponse<UpdateEntity>

    /**
     * 同意所有最新的协议
     */
    @POST("/galtatix/mapp/global/protocol_version/agree_latest_agreement")
    suspend fun agreeLatestAgreement(): BaseResponse<Any>

    /**
     * 获取轮播图
     */
    @POST("/galtatix/mapp/global/carouselPicture/get_carousel_picture")
    suspend fun getCarouselPicture(): BaseResponse<BannerCardBean>

    /**
     * 获取最新协议
     */
    @POST("/galtatix/mapp/global/protocol_version/get_latest_agreement")
    suspend fun getLatestAgreement(): BaseResponse<ProtocolVersion>
}
