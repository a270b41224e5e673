/*
 * Exposes account actions (code, password and WeChat login, phone binding and changes, password
 * change and recovery, push-id binding and code sending) as suspend functions over one shared
 * AccountApi service. Each function wraps its api call in executeRequest from the base repository
 * and awaits the flow's first emission with first(), so callers get a single DetailResponse rather
 * than a stream. Passwords go through md5WithSalt before any call, so the api methods here never
 * receive the plaintext.
 */
package account.repository

import galtatix.api.account.AccountApi
import api.repository.BaseRepositoryV1 as BaseRepository
import app.extension.md5WithSalt
import cn.garvovia.hms.galtatix.account.bean.ChangePasswordStep1Bean
import cn.garvovia.hms.galtatix.account.bean.WechatLoginBean
import cn.garvovia.hms.galtatix.api.business.UserInfo
import cn.garvovia.hms.galtatix.api.framework.response.DetailResponse
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.first
import network.NetworkApiManager

object AccountRepository : BaseRepository() {
    /**
     * Created once when the object initializes and shared by every function below.
     */
    private val api = NetworkApiManager.createService(AccountApi::class.java)

    /**
     * first() suspends until the flow emits; if the flow completes without emitting, first()
     * throws NoSuchElementException.
     */
    suspend fun bindJPushId(id: String): DetailResponse<JsonObject> =
        executeRequest { api.bindEquipment(id) }.first()

    suspend fun bindPhone(
        phone: String,
        vsCode: String,
        wechatId: Int
    ): DetailResponse<UserInfo> = executeRequest { api.bindPhone(phone, vsCode, 2, wechatId, 1) }.first()

    suspend fun changePasswordStep1(
        phone: String,
        vsCode: String
    ): DetailResponse<JsonObject> = executeRequest { api.verifyPersonalPhone(phone, vsCode, 5) }.first()

    suspend fun changePasswordStep2(password: String): DetailResponse<JsonObject> =
        executeRequest { api.setNewPasswordForChange(password.md5WithSalt(), password.md5WithSalt()) }.first()

    suspend fun changePhone(
        phone: String,
        vsCode: String
    ): DetailResponse<JsonObject> = executeRequest { api.setPhone(phone, vsCode, 6) }.first()

    suspend fun codeLogin(
        phone: String,
        vsCode: String
    ): DetailResponse<UserInfo> = executeRequest { api.loginByVerificationCode(phone, vsCode, 3, 1) }.first()

    suspend fun findPasswordStep1(
        phone: String,
        vsCode: String
    ): DetailResponse<ChangePasswordStep1Bean> = executeRequest { api.verifyPhoneForReset(phone, vsCode, 4) }.first()

    suspend fun findPasswordStep2(
        mr_id: String,
        phone: String,
        password: String
    ): DetailResponse<JsonObject> =
        executeRequest { api.setNewPassword(mr_id, phone, password.md5WithSalt(), password.md5WithSalt()) }.first()

    suspend fun passwordLogin(
        phone: String,
        password: String
    ): DetailResponse<UserInfo> = executeRequest { api.loginWithPassword(phone, password.md5WithSalt()) }.first()

    /**
     * Unlike the other calls, the type number comes from the caller rather than being fixed here.
     */
    suspend fun sendCode(
        phone: String,
        sendType: Int
    ): DetailResponse<JsonObject> = executeRequest { api.sendVerificationCode(phone, sendType) }.first()

    suspend fun wechatLogin(code: String): DetailResponse<WechatLoginBean> =
        executeRequest { api.loginWithWechat(code) }.first()
}
