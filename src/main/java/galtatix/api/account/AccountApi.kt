/*
 * Declares account HTTP calls as a Retrofit service interface. Each method sends a form-encoded
 * POST and gets back a Flow of DetailResponse, typed by its payload. Kotlin parameter names never
 * reach the wire; only each @Field key does.
 */
package galtatix.api.account

import cn.garvovia.hms.galtatix.account.bean.ChangePasswordStep1Bean
import cn.garvovia.hms.galtatix.account.bean.WechatLoginBean
import cn.garvovia.hms.galtatix.api.business.UserInfo
import cn.garvovia.hms.galtatix.api.framework.response.DetailResponse
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.Flow
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Retrofit builds the implementation at runtime. Returning Flow needs a Flow call adapter
 * registered on that Retrofit instance, or calls to these methods fail.
 */
interface AccountApi {

    /**
     * The leading slash makes each path absolute against the base URL's host, so any path segment
     * in the base URL is dropped.
     */
    @FormUrlEncoded
    @POST("/galtatix/mapp/uc/auth/pwd_login")
    fun loginWithPassword(
        @Field("phone") phone: String,
        @Field("password") password: String
    ): Flow<DetailResponse<UserInfo>>

    /**
     * The code goes out under the key vc_code even though the parameter is named vsCode. type is
     * sent as decimal text.
     */
    @FormUrlEncoded
    @POST("/galtatix/mapp/uc/auth/verification_phone")
    fun verifyPhoneForReset(
        @Field("phone") phone: String,
        @Field("vc_code") vsCode: String,
        @Field("type") type: Int
    ): Flow<DetailResponse<ChangePasswordStep1Bean>>

    /**
     * registerId goes out under the key equipment.
     */
    @FormUrlEncoded
    @POST("/galtatix/mapp/global/bind_equipment/user_bind_equipment")
    fun bindEquipment(
        @Field("equipment") registerId: String
    ): Flow<DetailResponse<JsonObject>>


    /**
     * password and password_confirmation are sent as separate fields, and nothing here compares
     * them.
     */
    @FormUrlEncoded
    @POST("/galtatix/mapp/uc/auth/set_new_password")
    fun setNewPassword(
        @Field("mr_id") mr_id: String,
        @Field("phone") phone: String,
        @Field("password") password: String,
        @Field("password_confirmation") password_confirmation: String
    ): Flow<DetailResponse<JsonObject>>

    @FormUrlEncoded
    @POST("/galtatix/mapp/global/verification_code/send_verification_code")
    fun sendVerificationCode(
        @Field("phone") phone: String,
        @Field("send_type") sendType: Int
    ): Flow<DetailResponse<JsonObject>>


    /**
     * wechatId and platform are Ints, so the form carries them as decimal text.
     */
    @FormUrlEncoded
    @POST("/galtatix/mapp/uc/auth/bind_phone")
    fun bindPhone(
        @Field("phone") phone: String,
        @Field("vc_code") vsCode: String,
        @Field("type") type: Int,
        @Field("wechat_id") wechatId: Int,
        @Field("register_platform") platform: Int
    ): Flow<DetailResponse<UserInfo>>


    /**
     * Only the code field is sent, and the payload type differs from the UserInfo logins.
     */
    @FormUrlEncoded
    @POST("/galtatix/mapp/uc/auth/weiXin_login")
    fun loginWithWechat(
        @Field("code") code: String
    ): Flow<DetailResponse<WechatLoginBean>>

    @FormUrlEncoded
    @POST("/galtatix/mapp/uc/auth/verification_code_registers_login")
    fun loginByVerificationCode(
        @Field("phone") phone: String,
        @Field("vc_code") vsCode: String,
        @Field("type") type: Int,
        @Field("register_platform") platform: Int
    ): Flow<DetailResponse<UserInfo>>


    @FormUrlEncoded
    @POST("/galtatix/mapp/uc/personal/pwd/verification_phone")
    fun verifyPersonalPhone(
        @Field("phone") phone: String,
        @Field("vc_code") vsCode: String,
        @Field("type") type: Int
    ): Flow<DetailResponse<JsonObject>>

    /**
     * Unlike setNewPassword, neither phone nor mr_id is sent.
     */
    @FormUrlEncoded
    @POST("/galtatix/mapp/uc/personal/pwd/set_a_new_password")
    fun setNewPasswordForChange(
        @Field("password") password: String,
        @Field("password_confirmation") password_confirmation: String
    ): Flow<DetailResponse<JsonObject>>

    /**
     * Sends the same three fields as verifyPersonalPhone, but to a different path.
     */
    @FormUrlEncoded
    @POST("/galtatix/mapp/uc/personal/pwd/set_phone")
    fun setPhone(
        @Field("phone") phone: String,
        @Field("vc_code") vsCode: String,
        @Field("type") type: Int
    ): Flow<DetailResponse<JsonObject>>

}
