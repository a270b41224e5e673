package message.repository

import androidx.lifecycle.MutableLiveData

import api.repository.BaseRepositoryV1 as BaseRepository

import cn.garvovia.hms.galtatix.api.framework.response.DetailResponse
import cn.garvovia.hms.galtatix.message.bean.MessageCardBean
import cn.garvovia.hms.galtatix.message.bean.MessageCountBean

import com.google.gson.JsonObject

import app.card3.CardItemList as PageData

import kotlinx.coroutines.flow.first

import network.NetworkApiManager

import uistate.UiState

import app.message3.MessageApi as MessageApiService

/**
 * Every call builds its MessageApiService through NetworkApiManager.createService inside the
 * request block, so the repository keeps no service instance of its own.
 */
object MessageRepository : BaseRepository() {

    suspend fun getMessageList(state: MutableLiveData<UiState>):
            DetailResponse<PageData<MessageCardBean>> {
        return executeRequest(stateLiveData = state) {
            NetworkApiManager.createService(MessageApiService::class.java).latestNoticeList()
        }.first()
    }

    /**
     * Unlike the list and detail calls, this passes no state holder, so
     * any UI progress for the count is left to the caller.
     */
    suspend fun getMessageCount():
            DetailResponse<MessageCountBean> {
        return executeRequest {
            NetworkApiManager.createService(MessageApiService::class.java).countUnreadNotices()
        }.first()
    }

    /**
     * The actions that change server data (mark all read, join enterprise) pass no UiState
     * holder; their callers drive the loading indicator themselves.
     */
    suspend fun setAllRead(): DetailResponse<JsonObject> {
        return executeRequest() {
            NetworkApiManager.createService(MessageApiService::class.java).markAllRead()
        }.first()
    }

    suspend fun getMessageDetail(
        state: MutableLiveData<UiState>,
        id: String
    ): DetailResponse<MessageCardBean> {
        return executeRequest(stateLiveData = state) {
            NetworkApiManager.createService(MessageApiService::class.java).enterpriseMessageDetail(id)
        }.first()
    }

    suspend fun joinEnterprise(id: String): DetailResponse<JsonObject> {
        return executeRequest() {
            NetworkApiManager.createService(MessageApiService::class.java).joinEnterprise(id)
        }.first()
    }

    /**
     * page and pageSize go to the service unchanged; no range check happens here.
     */
    suspend fun getEnterpriseMessageList(
        page: Int,
        pageSize: Int
    ): DetailResponse<PageData<MessageCardBean>> {
        return executeRequest() {
            NetworkApiManager.createService(MessageApiService::class.java).enterpriseMessageList(page, pageSize)
        }.first()
    }
}
