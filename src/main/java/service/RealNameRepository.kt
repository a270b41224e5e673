/*
 * Wraps PersonalApi endpoints for real-name verification, portrait, WeChat binding, logout,
 * certificates, resumes and app version info as suspend calls on one shared singleton. Each method
 * creates the service through NetworkApiManager and calls a single endpoint inside the lambda
 * given to the inherited executeRequest. It then suspends on first() of the returned flow, so only
 * the first emission is returned. The five read methods take a MutableLiveData<UiState> and hand
 * it to executeRequest. No method keeps state between calls, so they can be called in any order.
 */
package service

import androidx.lifecycle.MutableLiveData

import cn.garvovia.hms.galtatix.api.framework.response.DetailResponse
import cn.garvovia.hms.galtatix.personal.bean.BindWechatBean
import cn.garvovia.hms.galtatix.personal.bean.CertificateListBean
import cn.garvovia.hms.galtatix.personal.bean.RealNameBean
import cn.garvovia.hms.galtatix.personal.bean.RecordListBean
import cn.garvovia.hms.galtatix.personal.bean.card.LogCardBean

import com.google.gson.JsonObject

import api.repository.BaseRepositoryV1
import app.personal.api.PersonalApi
import kotlinx.coroutines.flow.first
import network.NetworkApiManager
import uistate.UiState

/**
 * 用户信息相关接口仓库
 */
object RealNameRepository : BaseRepositoryV1() {
    //1.提交认证信息
    suspend fun subRealNameInfo(
        realname: String,
        idcard: String,
        idcard_front_file_id: String,
        idcard_back_file_id: String
    ) = executeRequest {
        // The four arguments go positionally in the same order as the parameters; all are Strings,
        // so swapping two of them would still compile.
        NetworkApiManager.createService(PersonalApi::class.java)
            .submitRealName(realname, idcard, idcard_front_file_id, idcard_back_file_id)
    }.first()

    //2.获取实名认证信息
    suspend fun getRealNameInfo(stateLiveData: MutableLiveData<UiState>) =
        executeRequest(stateLiveData) {
            // The caller's stateLiveData is passed unchanged to executeRequest, whereas the write
            // calls such as subRealNameInfo pass none.
            NetworkApiManager.createService(PersonalApi::class.java)
                .getRealNameInfo()
        }.first()

    //3.设置用户头像
    suspend fun changePortrait(file_id: String) = executeRequest {
        // file_id goes straight to modifyPicture with no check here, so an empty string is sent as
        // is.
        NetworkApiManager.createService(PersonalApi::class.java)
            .modifyPicture(file_id)
    }.first()

    //4.解绑微信
    suspend fun unbindWechat() = executeRequest(isShowLoading = true) {
        // In this object, isShowLoading = true is set only on the two WeChat binding calls.
        NetworkApiManager.createService(PersonalApi::class.java)
            .unbindWechat()
    }.first()

    //5.绑定微信
    suspend fun bindWechat(code: String) = executeRequest(isShowLoading = true) {
        // code is forwarded unchanged to bindWechat with no check in this method.
        NetworkApiManager.createService(PersonalApi::class.java)
            .bindWechat(code)
    }.first()

    //6.用户退出登录
    suspend fun exitLogin() {
        // Unlike the other methods, this one has a block body, so the value from first() is
        // discarded and callers get Unit and cannot inspect the response.
        executeRequest {
            NetworkApiManager.createService(PersonalApi::class.java)
                .logout()
        }.first()
    }

    //7.获取证书列表
    suspend fun getCertList(stateLiveData: MutableLiveData<UiState>) =
        executeRequest(stateLiveData) {
            // This has the same shape as getRealNameInfo: stateLiveData goes to executeRequest and
            // the first emission of the flow is returned.
            NetworkApiManager.createService(PersonalApi::class.java)
                .listCertificates()
        }.first()

    //8.添加证书
    suspend fun addStoreCert(
        file_id: String,
        cert_name: String
    ) = executeRequest {
        // file_id precedes cert_name in storeCert, matching the parameter order.
        NetworkApiManager.createService(PersonalApi::class.java)
            .storeCert(file_id, cert_name)
    }.first()

    //9.修改证书
    suspend fun changeStoreCert(
        cert_id: String,
        file_id: String,
        cert_name: String
    ) = executeRequest {
        // cert_id selects the certificate, and file_id and cert_name are passed in the same
        // positions as in storeCert.
        NetworkApiManager.createService(PersonalApi::class.java)
            .updateCert(cert_id, file_id, cert_name)
    }.first()

    //10.删除证书
    suspend fun removeStoreCert(cert_id: String) = executeRequest {
        // Only the id is sent, and the result of first() is returned so callers can read the
        // response.
        NetworkApiManager.createService(PersonalApi::class.java)
            .destroyCert(cert_id)
    }.first()

    //11.获取个人简历列表
    suspend fun getRecordList(stateLiveData: MutableLiveData<UiState>) =
        executeRequest(stateLiveData) {
            NetworkApiManager.createService(PersonalApi::class.java)
                .listResumes()
        }.first()

    //12.添加简历
    suspend fun addRecord(
        company_name: String,
        start_date_employment: String,
        stop_date_employment: String,
        position: String,
        individual_performance: String
    ) = executeRequest {
        // Five String fields are passed positionally, and start_date_employment must precede
        // stop_date_employment, since swapping them would still compile.
        NetworkApiManager.createService(PersonalApi::class.java)
            .storeResume(
                company_name,
                start_date_employment,
                stop_date_employment,
                position,
                individual_performance
            )
    }.first()

    //13.编辑简历
    suspend fun editRecord(
        id: String,
        company_name: String,
        start_date_employment: String,
        stop_date_employment: String,
        position: String,
        individual_performance: String
    ) = executeRequest {
        // id is sent first, followed by the same five fields in the same order as storeResume.
        NetworkApiManager.createService(PersonalApi::class.java)
            .updateResume(
                id, company_name,
                start_date_employment,
                stop_date_employment,
                position,
                individual_performance
            )
    }.first()

    //14.删除简历
    suspend fun delRecord(record_id: String) = executeRequest {
        // record_id is the only argument to destroyResume.
        NetworkApiManager.createService(PersonalApi::class.java)
            .destroyResume(record_id)
    }.first()

    //15.获取版本信息列表
    suspend fun getPublishList(stateLiveData: MutableLiveData<UiState>) =
        executeRequest(stateLiveData) {
            // As in the other list reads, stateLiveData goes to executeRequest.
            NetworkApiManager.createService(PersonalApi::class.java)
                .getAppVersionData()
        }.first()

    //16.获取版本信息详情
    suspend fun getPublishDetail(id: String, stateLiveData: MutableLiveData<UiState>) =
        executeRequest(stateLiveData) {
            // id picks the version entry and is the only value sent to the endpoint, while
            // stateLiveData goes to executeRequest.
            NetworkApiManager.createService(PersonalApi::class.java)
                .getAppVersionDetail(id)
        }.first()

}
