/*
 * Loads one survey record by id for a results page and turns its topics JSON into card data in
 * resultLiveData. It also submits, saves, completes or deletes answers through PromotionApi.
 * onBindActivity must run first: it fills pageState, recordId and jumpFlag from the intent's
 * protocol, every request sends recordId, and updateState reads pageState. A record without jump
 * logic sends all its answers in one call. A jump-logic record advances step by step through
 * goNextQuestion and completeRecord, each keyed on the last id in answeredTopicIds. Results reach
 * the screen through the LiveData fields, toasts and caller callbacks.
 */
package cn.garvovia.hms.galtatix.promotion.page.market

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.garvovia.hms.galtatix.api.framework.router.PageProtocol
import cn.garvovia.hms.galtatix.api.framework.viewmodel.BaseViewModel
import cn.garvovia.hms.galtatix.api.model.bean.JumpAnswer
import cn.garvovia.hms.galtatix.api.model.bean.NoJumpAnswer
import cn.garvovia.hms.galtatix.api.model.bean.NoJumpAnswerItem
import cn.garvovia.hms.galtatix.api.model.bean.RecordInfoNoJump
import cn.garvovia.hms.galtatix.api.model.bean.RecordInfoWithJump
import cn.garvovia.hms.galtatix.api.model.bean.TopicBean
import cn.garvovia.hms.galtatix.promotion.model.bean.market.BaseMarketCardBean
import com.blankj.utilcode.util.LogUtils
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import toast.ToastUtil
import event.EventBus
import app.card3.CardBeanList
import app.card3.CardData
import app.lifecycle.launchReq
import app.card2.MarketCardMapper
import app.retrofit.MarketRecordsHolder
import app.json.toJsonString as toJsonString2
import app.network3.PromotionApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MarketResViewModel : BaseViewModel() {
    /**
     * Resolved from MarketRecordsHolder.instance on the first request, not when the view model is
     * built.
     */
    private val apiService: PromotionApi by lazy {
        MarketRecordsHolder.instance
    }

    /**
     * 调研结果列表
     */
    val resultLiveData = MutableLiveData<CardBeanList<CardData>?>()
    /**
     * Holds one of the companion STATE_ strings, as chosen by updateState.
     */
    val stateLiveData2 = MutableLiveData<String>()
    val flagLiveData = MutableLiveData<Boolean>()

    /**
     * 当前的记录id
     */
    var recordId: Long = 0

    // 逻辑类型，1 为跳转逻辑
    var jumpFlag: Int = 0
    var questionIndex = 0

    /**
     * 当前页面状态
     */
    var pageState: Int = 0

    /**
     * 已回答 topic 的 id
     */
    val answeredTopicIds = mutableListOf<Int>()

    // 请求完成后的结果
    val loadingLiveData2: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    /**
     * If the extras, the "protocol_key" entry or the MarketResViewProtocol cast is missing, the
     * three fields keep their defaults of 0, so later requests go out with recordId 0.
     */
    override fun onBindActivity(activity: Activity) {
        activity.intent.extras?.also { bundle ->
            (bundle.getParcelable<PageProtocol>("protocol_key") as? MarketResViewProtocol)?.also { protocol ->
                pageState = protocol.marketType
                recordId = protocol.recordId
                jumpFlag = protocol.logicType
            }
        }
    }

    /**
     * 是否有任何一个 topic 被编辑过
     */
    fun hasEditedContent(): Boolean {
        // Gives false when there is no result or the count is 0. Otherwise it gives true at the
        // first child that is a BaseMarketCardBean with isEditContent true; children of other
        // types never count.
        return resultLiveData.value?.let {
            if (it.count == 0) return@let false
            for (bean in it.cardListBean.children) {
                if (((bean as? BaseMarketCardBean)?.isEditContent == true)) {
                    return@let true
                }
            }
            return@let false
        } ?: false
    }

    /**
     * 获取无跳转逻辑的记录详情
     */
    fun fetchNoJumpRecord() {
        // The request runs asynchronously, while the success callback parses the topics and the
        // complete callback hides the loading view with its flag.
        launchReq({
            apiService.getSurveyNoLogicDetail(recordId)
        }) {
            start {
                showLoading()
            }
            success {
                handleNoJumpRecord(it)
            }
            error {
                ToastUtil.show(it.message)
            }
            complete {
                hideLoading(it)
            }
        }
        // Runs right after the launch rather than after the response, so the state comes from the
        // bound protocol alone. For example, pageState 1 with jumpFlag 1 gives STATE_JUMP_DETAIL.
        updateState(jumpFlag == 1)
    }

    /**
     * 题库调研 跳转逻辑详情数据
     */
    fun fetchJumpRecord() {
        launchReq({
            return@launchReq apiService.getSurveyLogicDetail(recordId)
        }) {
            start {
                showLoading()
            }
            success {
                // 缺少答案或模板时显示空页面
                if (it.answer_info == null || it.template_info == null) {
                    showEmpty()
                } else {
                    generateTopic(it)
                }
            }
            error {
                ToastUtil.show(it.message)
            }
            complete {
                hideLoading(it)
            }
        }
        updateState(jumpFlag == 1)
    }

    fun getFlagLiveDataValue(): MutableLiveData<Boolean> {
        return flagLiveData
    }

    /**
     * The list must not be empty, because success reads list.last(). For example, with
     * answeredTopicIds [3, 7] the request sends JumpAnswer(7, list). If the list ends with
     * topic_id 9, success turns the ids into [3, 7, 9].
     */
    fun goNextQuestion(list: List<NoJumpAnswerItem>) {
        launchReq({
            // Before any step has succeeded, topic id 0 is sent as the previous topic.
            val topicId = if (answeredTopicIds.isNotEmpty()) answeredTopicIds.last() else 0
            LogUtils.d("goNextQuestion: go next ")
            return@launchReq apiService.nextSurveyLogic(
                recordId, JumpAnswer(topicId, list)
            )
        }) {
            start {
                showLoading()
            }
            success {
                answeredTopicIds.add(list.last().topic_id)
            }
            error {
                ToastUtil.show(it.message)
            }
            complete {
                // Success and failure both end here, and the flag becomes the value of
                // loadingLiveData2.
                applyJumpFlag(it)
            }
        }
    }

    /**
     * pageState 0 maps to STATE_JUMP or STATE_JUMP_NONE, 1 to STATE_JUMP_DETAIL or
     * STATE_JUMP_NONE, and 2 always to STATE_DETAIL. Any other value leaves stateLiveData2
     * unchanged. Because it sets value directly, LiveData requires a main-thread caller.
     */
    fun updateState(jump: Boolean) {
        when (pageState) {
            0 -> {
                stateLiveData2.value = if (jump) STATE_JUMP else STATE_JUMP_NONE
            }

            1 -> {
                stateLiveData2.value = if (jump) STATE_JUMP_DETAIL else STATE_JUMP_NONE
            }

            2 -> {
                stateLiveData2.value = STATE_DETAIL
            }
        }
    }

    /**
     * Sends every answer through completeSurveyNoLogic without a loading view, and block receives
     * the flag passed to complete.
     */
    fun pushRecord(list: List<NoJumpAnswerItem>, block: (Boolean) -> Unit) {
        launchReq({
            return@launchReq apiService.completeSurveyNoLogic(
                recordId, NoJumpAnswer(list)
            )
        }) {
            success {
                ToastUtil.show("操作完成")
                LogUtils.d("success")
            }
            error {
                ToastUtil.show(it.message)
            }
            complete { flag ->
                block.invoke(flag)
            }
        }
    }

    /**
     * 保存题库调研回答内容
     */
    fun saveRecord(list: List<NoJumpAnswerItem>, block: (Boolean) -> Unit) {
        // Matches pushRecord except that it calls saveSurveyNoLogic, so the same answer list can
        // be stored without being completed.
        launchReq({
            return@launchReq apiService.saveSurveyNoLogic(
                recordId, NoJumpAnswer(list)
            )
        }) {
            success {
                ToastUtil.show("操作完成")
                LogUtils.d("success")
            }
            error {
                ToastUtil.show(it.message)
            }
            complete { flag ->
                block.invoke(flag)
            }
        }
    }

    /**
     * Unlike goNextQuestion, it has no fallback to 0: answeredTopicIds.last() throws when no step
     * has been recorded yet. The list must also be non-empty for success.
     */
    fun completeRecord(list: List<NoJumpAnswerItem>) {
        launchReq({
            val topicId = answeredTopicIds.last()
            return@launchReq apiService.completeSurveyLogic(
                recordId, JumpAnswer(topicId, list)
            )
        }) {
            start {
                showLoading()
            }
            success {
                answeredTopicIds.add(list.last().topic_id)
                ToastUtil.show("操作完成")
            }
            error {
                ToastUtil.show(it.message)
            }
            complete {
                applyJumpFlag(it)
            }
        }
    }

    // 删除问卷调研
    fun deleteRecord(block: (Boolean) -> kotlin.Unit) {
        // block receives the complete flag on both success and failure.
        launchReq({
            return@launchReq apiService.deleteSurveyNoLogic(
                recordId
            )
        }) {
            success {
                // 通知日历刷新
                EventBus.post(this@MarketResViewModel, "calendarRefresh")
                ToastUtil.show("删除成功")
            }
            error {
                ToastUtil.show(it.message)
            }
            complete { block.invoke(it) }
        }
    }

    /**
     * 生成题目和答案列表
     */
    fun generateTopic(bean: RecordInfoWithJump) {
        // Parsing runs on Dispatchers.Default, which is why results are published with postValue.
        // The topics are serialised to a JSON string and reparsed so that parseTopics can build
        // the card children.
        viewModelScope.launch {
            withContext(Dispatchers.Default) {
                // The non-null assertions hold only because fetchJumpRecord calls this after
                // checking answer_info and template_info; any other caller must make the same
                // check.
                val dealTopics = (bean.answer_info!!.topics).toJsonString2()
                val json = JsonParser.parseString(dealTopics)
                CardData().run {
                    if (json is JsonArray) {
                        cardNameMap = MarketCardMapper()
                        val res = parseTopics(json)
                        // 按位置合并模板中的跳转、关联和记录 id
                        var index = -1
                        for (child in children) {
                            index++
                            (child as? TopicBean)?.let { topic ->
                                topic.jump.addAll((bean.template_info!!.topics[index] as TopicBean).jump)
                                topic.associated = (bean.template_info!!.topics[index] as TopicBean).associated
                                topic.record_topic_id = (bean.template_info!!.topics[index] as TopicBean).topicId()
                            }
                        }
                        // When the JSON is not an array, nothing is posted and resultLiveData
                        // keeps its previous value.
                        if (res) {
                            resultLiveData.postValue(CardBeanList(this))
                        } else {
                            // 解析失败
                            resultLiveData.postValue(null)
                        }
                    }
                }
            }
        }
    }

    /**
     * Hides the loading view and publishes the same flag, so observers of loadingLiveData2 learn
     * whether the step request succeeded.
     */
    private fun applyJumpFlag(flag: Boolean) {
        hideLoading(flag)
        loadingLiveData2.value = flag
    }

    /**
     * 处理无跳转逻辑点卡结果
     * @param record 无跳转逻辑的点卡
     */
    private fun handleNoJumpRecord(record: RecordInfoNoJump) {
        // 包含答案
        if (record.topics.isNotEmpty()) {
            // Same conversion as generateTopic, but there is no template merge and no switch to
            // Dispatchers.Default.
            val topics = (record.topics).toJsonString2()
            val json = JsonParser.parseString(topics)
            CardData().run {
                if (json is JsonArray) {
                    cardNameMap = MarketCardMapper()
                    if (parseTopics(json)) {
                        resultLiveData.postValue(CardBeanList(this))
                    } else {
                        /// 解析异常
                        resultLiveData.postValue(null)
                    }
                }
            }
        } else {
            // 没有题目时显示空页面
            showEmpty()
        }
    }

    /**
     * These four strings are the only values updateState writes to stateLiveData2.
     */
    companion object {
        /**
         * 当前页面状态，跳转逻辑 || 不跳转逻辑
         */
        const val STATE_JUMP_NONE = "page_state_jump_none"
        const val STATE_JUMP = "page_state_jump"
        const val STATE_JUMP_DETAIL = "page_state_jump_detail"
        const val STATE_DETAIL = "page_state_detail"
    }
}
