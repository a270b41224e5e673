/*
 * Drives one business record from loading to completion. onBindActivity reads the record id, mode
 * and logic type from the page protocol, and the fetch methods load topics into recordCards. The
 * save, next, complete, draft and delete methods send answers to the API. Jump-logic steps publish
 * their outcome on saveResult and remember each answered topic so the next request can cite the
 * last one. The no-jump methods report through a callback instead.
 */
package cn.garvovia.hms.galtatix.promotion.page.record

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.card2.RecordCardMapper
import app.card3.CardBeanList
import app.card3.CardData
import app.json.toJsonString
import app.lifecycle.launchReq
import app.network3.PromotionApi
import cn.garvovia.hms.galtatix.api.remote.BaseResponse
import app.retrofit.MarketRecordsHolder
import cn.garvovia.hms.galtatix.api.framework.router.PageProtocol
import cn.garvovia.hms.galtatix.api.framework.viewmodel.BaseViewModel
import cn.garvovia.hms.galtatix.api.model.bean.JumpAnswer
import cn.garvovia.hms.galtatix.api.model.bean.NoJumpAnswer
import cn.garvovia.hms.galtatix.api.model.bean.NoJumpAnswerItem
import cn.garvovia.hms.galtatix.api.model.bean.RecordInfoNoJump
import cn.garvovia.hms.galtatix.api.model.bean.RecordInfoWithJump
import cn.garvovia.hms.galtatix.api.model.bean.TopicBean
import cn.garvovia.hms.galtatix.promotion.model.bean.record.BaseRecordCardBean
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import event.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import toast.ToastUtil

/**
 * 业务记录（拜访）页的 ViewModel：加载记录题目，按跳转/非跳转逻辑保存、提交、删除，
 * 并发布当前应显示的页面状态，由 BizRecordActivity 与各 Biz* fragment 共享。
 */
class BizRecordViewModel : BaseViewModel() {
    private val apiService: PromotionApi by lazy {
        MarketRecordsHolder.instance
    }

    /**
     * 记录题目卡片列表，null 表示解析失败
     */
    val recordCards = MutableLiveData<CardBeanList<CardData>?>()

    /**
     * 当前页面状态（page_state_jump / page_state_jump_none / page_state_jump_detail / page_state_detail）
     */
    val pageState = MutableLiveData<String?>()

    /**
     * 每一步保存的结果
     */
    val saveResult = MutableLiveData<Boolean>()

    /**
     * 任何一次发布都会打开删除确认框
     */
    val editEnabled = MutableLiveData<Boolean>()

    /**
     * 已回答 topic 的 id
     */
    val answeredTopicIds = mutableListOf<Int>()

    // 记录模式：0 新建，1 编辑，2 详情
    var recordMode: Int = 0

    // 逻辑类型，1 为跳转逻辑
    var jumpFlag: Int = 0

    private var recordId: Long = 0

    // 跳转逻辑当前所在的题目位置
    private var step = 0

    override fun onBindActivity(activity: Activity) {
        // Protocols of other types are dropped by the safe cast. Mode, record id and jump flag
        // then stay at 0, 0 and 0: a new record without jump logic, with every request targeting
        // record 0.
        activity.intent.extras?.also { bundle ->
            (bundle.getParcelable<PageProtocol>("protocol_key") as? BizRecordProtocol)?.also { protocol ->
                recordMode = protocol.recordType
                recordId = protocol.recordId
                jumpFlag = protocol.logicType
            }
        }
    }

    fun getStep(): Int {
        return step
    }

    fun setStep(step: Int) {
        this.step = step
    }

    /**
     * 是否有任何一个题目被编辑过
     */
    fun hasEditableContent(): Boolean {
        // A null card list (parse failure or not yet loaded) and an empty one both count as
        // unedited.
        val cards = recordCards.value ?: return false
        if (cards.count == 0) return false
        for (bean in cards.cardListBean.children) {
            // Children that are not BaseRecordCardBean are skipped, and the first edited one ends
            // the scan.
            if ((bean as? BaseRecordCardBean)?.isEditContent == true) {
                return true
            }
        }
        return false
    }

    /**
     * 跳转逻辑的记录详情
     */
    fun fetchRecordDetailWithJump() {
        // Both answer_info and template_info are needed, because generateTopic pairs each answer
        // topic with the template topic at the same index.
        loadDetail({ apiService.getVisitLogicDetail(recordId) }) {
            // 缺少答案或模板时显示空页面
            if (it.answer_info == null || it.template_info == null) {
                showEmpty()
            } else {
                generateTopic(it)
            }
        }
    }

    /**
     * 非跳转逻辑的记录详情
     */
    fun fetchRecordDetailNoJump() {
        loadDetail({ apiService.getVisitNoLogicDetail(recordId) }) {
            handleNoJumpRecord(it)
        }
    }

    /**
     * 保存第一页（前三题）的回答
     */
    fun saveFirstBusinessQuestion(list: List<NoJumpAnswerItem>) {
        // The first page is saved without a previous topic id. As in the later steps, its last
        // item's topic_id is recorded on success.
        submitStep(list) {
            apiService.saveVisitFirstTopic(recordId, NoJumpAnswer(list))
        }
    }

    /**
     * 提交当前题目并进入下一题
     */
    fun goNextBusinessQuestion(list: List<NoJumpAnswerItem>) {
        submitStep(list) {
            // lastAnsweredTopicId is read when the request runs. The id sent is the topic recorded
            // by the previous successful step, or 0 if no step has succeeded yet.
            apiService.nextVisitLogic(recordId, JumpAnswer(lastAnsweredTopicId(), list))
        }
    }

    /**
     * 提交最后一题，完成记录
     */
    fun completeRecord(list: List<NoJumpAnswerItem>) {
        submitStep(list, doneToast = "操作完成") {
            apiService.completeVisitLogic(recordId, JumpAnswer(lastAnsweredTopicId(), list))
        }
    }

    /**
     * 非跳转逻辑：提交（完成）记录
     */
    fun pushRecordNoJump(list: List<NoJumpAnswerItem>, block: (Boolean) -> Unit) {
        finishRecord("操作完成", block) {
            apiService.completeVisitNoLogic(recordId, NoJumpAnswer(list))
        }
    }

    /**
     * 非跳转逻辑：保存草稿
     */
    fun saveRecordNoJump(list: List<NoJumpAnswerItem>, block: (Boolean) -> Unit) {
        finishRecord("操作完成", block) {
            apiService.saveVisitNoLogic(recordId, NoJumpAnswer(list))
        }
    }

    // 删除业务记录
    fun deleteRecord(block: (Boolean) -> Unit) {
        finishRecord("删除成功", block, onSuccess = {
            // 通知日历刷新
            EventBus.post(this@BizRecordViewModel, "calendarRefresh")
        }) {
            apiService.deleteVisitNoLogic(recordId)
        }
    }

    /**
     * Example: after steps answered topics 3 and then 7, the list is [3, 7] and 7 is returned. An
     * empty list gives 0.
     */
    private fun lastAnsweredTopicId(): Int = if (answeredTopicIds.isNotEmpty()) answeredTopicIds.last() else 0

    /**
     * 加载记录详情：加载页显示到请求结束，失败时提示；请求发出后立即按 jumpFlag 更新页面状态
     */
    private fun <T> loadDetail(request: suspend () -> BaseResponse<T>?, onLoaded: (T) -> Unit) {
        launchReq(request) {
            start {
                showLoading()
            }
            success(onLoaded)
            error {
                ToastUtil.show(it.message)
            }
            complete {
                hideLoading(it)
            }
        }
        // pageState is set before the response arrives, so the page choice depends only on
        // jumpFlag from the protocol, not on the loaded record.
        updateState(jumpFlag == 1)
    }

    /**
     * 跳转逻辑的一步：成功后记下最后作答的题目，结果发布到 saveResult
     */
    private fun submitStep(list: List<NoJumpAnswerItem>, doneToast: String? = null, request: suspend () -> BaseResponse<Any>?) {
        launchReq(request) {
            success {
                // Callers must pass at least one answer. The topic_id of the list's last item is
                // what the next step sends as the previous topic.
                answeredTopicIds.add(list.last().topic_id)
                doneToast?.let { ToastUtil.show(it) }
            }
            error {
                ToastUtil.show(it.message)
            }
            complete {
                // saveResult receives launchReq's completion flag, so observers must check the
                // Boolean instead of treating each emission as success.
                saveResult.value = it
            }
        }
    }

    /**
     * 非跳转逻辑的提交、草稿与删除：成功时提示 [doneToast]，结果交给 [block]
     */
    private fun finishRecord(doneToast: String, block: (Boolean) -> Unit, onSuccess: () -> Unit = {}, request: suspend () -> BaseResponse<Any>?) {
        launchReq(request) {
            success {
                // onSuccess runs before the toast. deleteRecord uses it to post the calendar
                // refresh only after a successful delete.
                onSuccess()
                ToastUtil.show(doneToast)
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
     * recordMode 0 和 1 在跳转与非跳转状态间选择；2 总是详情状态
     */
    private fun updateState(jump: Boolean) {
        // Any other recordMode leaves pageState unchanged. Example: mode 1 with jumpFlag 0 gives
        // page_state_jump_none, the same page a new no-jump record uses.
        when (recordMode) {
            0 -> {
                pageState.value = if (jump) STATE_JUMP else STATE_JUMP_NONE
            }

            1 -> {
                pageState.value = if (jump) STATE_JUMP_DETAIL else STATE_JUMP_NONE
            }

            2 -> {
                pageState.value = STATE_DETAIL
            }
        }
    }

    /**
     * 生成题目和答案列表，并按位置合并模板中的跳转、关联和记录 id
     */
    private fun generateTopic(bean: RecordInfoWithJump) {
        // Parsing runs on Dispatchers.Default, so results reach LiveData through postValue instead
        // of value.
        viewModelScope.launch {
            withContext(Dispatchers.Default) {
                // The topics are serialised to JSON and parsed back so CardData can build its
                // cards from a JsonArray. A non-array result posts nothing.
                val json = JsonParser.parseString(bean.answer_info!!.topics.toJsonString())
                CardData().run {
                    if (json is JsonArray) {
                        cardNameMap = RecordCardMapper()
                        val res = parseTopics(json)
                        // Merging is by position: answer topic i takes its jumps, associated value
                        // and record topic id from template topic i. Both lists must be in the
                        // same order, and the template must be at least as long. Jumps are
                        // appended to any that are already present.
                        children.forEachIndexed { index, child ->
                            (child as? TopicBean)?.let { topic ->
                                val template = bean.template_info!!.topics[index] as TopicBean
                                topic.jump.addAll(template.jump)
                                topic.associated = template.associated
                                topic.record_topic_id = template.topicId()
                            }
                        }
                        recordCards.postValue(if (res) CardBeanList(this) else null)
                    }
                }
            }
        }
    }

    /**
     * 处理无跳转逻辑的记录
     */
    private fun handleNoJumpRecord(record: RecordInfoNoJump) {
        // With an empty topics list the empty page is shown and no cards are published, so
        // recordCards keeps its previous value.
        if (record.topics.isNotEmpty()) {
            val json = JsonParser.parseString(record.topics.toJsonString())
            CardData().run {
                if (json is JsonArray) {
                    cardNameMap = RecordCardMapper()
                    recordCards.postValue(if (parseTopics(json)) CardBeanList(this) else null)
                }
            }
        } else {
            // 没有题目时显示空页面
            showEmpty()
        }
    }

    companion object {
        const val STATE_JUMP_NONE = "page_state_jump_none"
        const val STATE_JUMP = "page_state_jump"
        const val STATE_JUMP_DETAIL = "page_state_jump_detail"
        const val STATE_DETAIL = "page_state_detail"
    }
}
