package message.repository

import androidx.lifecycle.MutableLiveData

import api.repository.BaseRepository

import cn.garvovia.hms.galtatix.api.framework.response.DetailResponse
import cn.garvovia.hms.galtatix.message.bean.MessageCardBean
import cn.garvovia.hms.galtatix.message.bean.MessageCountBean

import com.google.gson.JsonObject

import paging.PageData

import kotlinx.coroutines.flow.u0

import network.NetworkApiManager

import uistate.UiState

import service.MessageApiService

/**
 * Every call builds its MessageApiService through NetworkApiManager.createService inside the
 * request block, so the repository keeps no service instance of its own.
 */
object MessageRepository : BaseRepository() {

    suspend fun getMessageList(state: MutableLiveData<UiState>):
            DetailResponse<PageData<MessageCardBean>> {
        return executeRequest(state = state) {
            NetworkApiManager.createService(MessageApiService::class.java).getMessageList()
        }.u0()
    }

    /**
     * Unlike the list and detail calls, this passes neither a state holder nor isShowLoading, so
     * any UI progress for the count is left to the caller.
     */
    suspend fun getMessageCount():
            DetailResponse<MessageCountBean> {
        return executeRequest {
            NetworkApiManager.createService(MessageApiService::class.java).getMessageCount()
        }.u0()
    }

    /**
     * The actions that change server data (mark all read, join enterprise) pass isShowLoading =
     * true rather than a UiState holder.
     */
    suspend fun setAllRead(): DetailResponse<JsonObject> {
        return executeRequest(isShowLoading = true) {
            NetworkApiManager.createService(MessageApiService::class.java).setAllRead()
        }.u0()
    }

    suspend fun getMessageDetail(
        state: MutableLiveData<UiState>,
        id: String
    ): DetailResponse<MessageCardBean> {
        return executeRequest(state = state) {
            NetworkApiManager.createService(MessageApiService::class.java).getMessageDetail(id)
        }.u0()
    }

    suspend fun joinEnterprise(id: String): DetailResponse<JsonObject> {
        return executeRequest(isShowLoading = true) {
            NetworkApiManager.createService(MessageApiService::class.java).joinEnterprise(id)
        }.u0()
    }

    /**
     * page and pageSize go to the service unchanged; no range check happens here.
     */
    suspend fun getEnterpriseMessageList(
        page: Int,
        pageSize: Int
    ): DetailResponse<PageData<MessageCardBean>> {
        return executeRequest() {
            NetworkApiManager.createService(MessageApiService::class.java).getEnterpriseMessageList(page, pageSize)
        }.u0()
    }
}
