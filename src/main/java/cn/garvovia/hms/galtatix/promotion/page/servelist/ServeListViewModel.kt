/*
 * Loads a paged list of service records and creates visit or survey records for a page opened
 * through ServeListProtocol. onBindActivity must run first, because it copies from the intent the
 * assign id, business scene and source ids that every request uses. realGetServeList advances
 * page, calls one of two repository methods chosen by businessScene, and merges the items into the
 * list held by listState, updating total and hasMore. getFirstServeList restarts from page one,
 * while getNextPageList appends and steps page back on failure.
 */
package cn.garvovia.hms.galtatix.promotion.page.servelist

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.card3.CardBeanList
import app.card3.CardData
import cn.garvovia.hms.galtatix.api.framework.router.PageProtocol
import cn.garvovia.hms.galtatix.api.framework.viewmodel.BaseViewModel
import cn.garvovia.hms.galtatix.promotion.model.bean.CreateRecordBean
import kotlinx.coroutines.launch
import app.retrofit.MarketRecordsHolder
import app.retrofit.PromotionRepository
import app.lifecycle.launchReq
import app.config2.RouterNavigator
import toast.ToastUtil
import uistate.UiState

/**
 * 服务列表的 viewmodel 类，分页逻辑由该类处理
 */
class ServeListViewModel : BaseViewModel() {

    private var assignId = 0

    var businessScene = 0

    var page = 0

    /** 已加载的条目数 */
    var total = 0

    private val apiLazy = lazy { MarketRecordsHolder.instance }

    private val api get() = apiLazy.value

    val listState = MutableLiveData<CardBeanList<CardData>>(CardBeanList(CardData()))

    /** 是否还有更多数据 */
    val hasMore = MutableLiveData<Boolean>()

    var sourceId = ""

    var sourceType = ""

    /** 当发起问卷请求时，返回的数据对象 */
    val createRecord = MutableLiveData<CreateRecordBean>()

    fun isSceneOne(): Boolean {
        return businessScene == 1
    }

    /**
     * 真正执行请求的地方
     * @return 请求结果，若失败则返回 false，否则为 true，包含数据更新
     */
    private suspend fun realGetServeList(): Boolean {
        // page is incremented before the request, so after a reset to 0 this asks for page 1,
        // which the merge below treats as a fresh list.
        val fields = mapOf(
            "assign_id" to assignId,
            "page" to ++page,
            "page_size" to 15,
            "business_scene" to businessScene,
            "complete_status" to 1,
        )
        val result = if (businessScene != 1) {
            PromotionRepository.getMarketRecords(fields)
        } else {
            PromotionRepository.getBusinessRecords(fields)
        }
        // On failure the list is left unchanged but page has already advanced, so the callers
        // decide whether to roll it back.
        if (!result.isSuccessful) {
            return false
        }
        val data = result.data!!
        val list = data.list
        var cardBeanList = listState.value
        if (cardBeanList != null) {
            // Page 1 replaces earlier items, and later pages are appended.
            if (page == 1) {
                cardBeanList.cardListBean.children.clear()
            }
            cardBeanList.cardListBean.children.addAll(list)
            total = cardBeanList.cardListBean.children.size
        }
        listState.value = cardBeanList
        // More data is assumed only when a full page of 15 came back, e.g. 15 items gives true and
        // 7 gives false.
        hasMore.postValue(list.size == 15)
        return true
    }

    /**
     * 此 viewModel 的初始化方法
     */
    override fun onBindActivity(activity: Activity) {
        val intentProtocol = RouterNavigator.getProtocolFromIntent<PageProtocol>(activity.intent)
        // For any other protocol type the fields keep their defaults.
        if (intentProtocol !is ServeListProtocol) return
        assignId = intentProtocol.assign_id
        businessScene = intentProtocol.business_scene
        sourceId = intentProtocol.taskId.toString()
        sourceType = intentProtocol.serviceId.toString()
    }

    /** 创建问卷实例 */
    fun createQuestion() {
        launchReq({
            val sid = sourceId
            val stp = sourceType
            if (isSceneOne()) api.createVisitRecord(sid, stp)
            else api.createSurveyRecord(sid, stp)
        }) {
            onLoading {
                loadingLiveData.value = true
            }
            onSuccess {
                createRecord.value = it
            }
            onError {
                ToastUtil.show(it.message)
            }
            onComplete {
                loadingLiveData.value = false
            }
        }
    }

    /**
     * 获取第一页数据
     */
    fun getFirstServeList() {
        page = 0
        // Success is set only if the first load succeeds, so a failure leaves the state Idle.
        stateLiveData.value = UiState.Idle
        viewModelScope.launch {
            if (realGetServeList()) {
                stateLiveData.value = UiState.Success
            }
        }
    }

    /**
     * 获取下一页数据
     */
    fun getNextPageList() {
        viewModelScope.launch {
            val action = realGetServeList()
            // Undoes the increment so that the next call retries the same page.
            if (!action) {
                page -= 1
            }
        }
    }

}
