package app.api

import cn.garvovia.hms.galtatix.api.remote.BaseResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 账户相关接口
 */
interface AccountApi {

    /**
     * 账号注销
     */
    @POST("/galtatix/mapp/uc/personal/pwd/account_cancellation")
    suspend fun cancelAccount(): BaseResponse<Any>

    /**
     * 提交反馈
     */
    @POST("/galtatix/mapp/uc/personal/feedback/sub_feedback")
    suspend fun submitFeedback(@Body map: Map<String, @JvmSuppressWildcards Any>): BaseResponse<Any>

    /**
     * 退出登录
     */
    @POST("/galtatix/mapp/uc/personal/pwd/login_out")
    suspend fun logout(): BaseResponse<Any>
}
