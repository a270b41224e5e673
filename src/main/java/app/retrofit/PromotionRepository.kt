/*
 * Fetches promotion records, calendar details and task details by creating a PromotionApi service,
 * calling one endpoint and wrapping that call in executeRequest. Each method suspends on first(),
 * so it returns the first response the wrapped flow emits rather than a stream.
 */
package app.retrofit

import androidx.lifecycle.MutableLiveData
import api.repository.BaseRepositoryV1 as BaseRepository
import app.core.AppContextHolder
import app.network3.PromotionApi
import cn.garvovia.hms.galtatix.api.framework.response.DetailResponse
import cn.garvovia.hms.galtatix.promotion.model.bean.CalendarDetailBean
import cn.garvovia.hms.galtatix.promotion.model.bean.ServeListBean
import cn.garvovia.hms.galtatix.promotion.model.bean.TaskDetailHeadCardBean
import kotlinx.coroutines.flow.first
import network.NetworkApiManager
import uistate.UiState

/**
 * 数据中心整体Repository
 */
@Deprecated(message = "过时")
object PromotionRepository : BaseRepository() {

    /**
     * 获取业务记录
     */
    suspend fun getBusinessRecords(paramsMap: Map<String, Any>): DetailResponse<ServeListBean> =
        executeRequest {
            // The service is created through createService on every request instead of being held
            // in a field.
            NetworkApiManager.createService(PromotionApi::class.java).observeVisitServes(AppContextHolder.getApiParam(), paramsMap)
        }.first()

    /**
     * 获取日历详情
     */
    suspend fun getCalendarDetail(paramsMap: Map<String, Any>): DetailResponse<CalendarDetailBean> {
        // first() throws NoSuchElementException if the flow completes without emitting.
        return executeRequest {
            // 按业务场景选择接口
            if (paramsMap["business_scene"] == 1) {
                // The check compares against the Int 1, so a Long 1L or the string "1" falls
                // through to the survey endpoint.
                NetworkApiManager.createService(PromotionApi::class.java).observeVisitCalendarDetail(AppContextHolder.getApiParam(), paramsMap)
            } else {
                NetworkApiManager.createService(PromotionApi::class.java).getSurveyCalendarDetail(AppContextHolder.getApiParam(), paramsMap)
            }
        }.first()
    }

    /**
     * 获取市场调研业务记录
     */
    suspend fun getMarketRecords(paramsMap: Map<String, Any>): DetailResponse<ServeListBean> =
        executeRequest {
            // Same path as getBusinessRecords, but against the survey endpoint.
            NetworkApiManager.createService(PromotionApi::class.java).observeSurveyServes(AppContextHolder.getApiParam(), paramsMap)
        }.first()

    /**
     * 获取任务详情
     */
    suspend fun getTaskDetail(task: String, stateLiveData: MutableLiveData<UiState>): DetailResponse<TaskDetailHeadCardBean> =
        executeRequest(stateLiveData) {
            // Only the task string is sent, without the shared API parameters, and stateLiveData
            // goes to executeRequest.
            NetworkApiManager.createService(PromotionApi::class.java).getTaskDetail(task)
        }.first()

}
