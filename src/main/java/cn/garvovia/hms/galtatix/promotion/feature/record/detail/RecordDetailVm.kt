/*
 * Loads one business record, turns its topics into cards for the detail screen, and sends the
 * user's answers back, picking between a jump flow (one topic at a time) and a no-jump flow (all
 * answers at once) from recordThumb.isJump(). recordThumb must be assigned before any request,
 * because every call reads the record id from it. Loaded cards go through parseCards and
 * applyCards and are published in stateLiveData. topicIds holds the topic path of a jump record.
 * completeLiveData receives the record id once the record is completed, saved, deleted or answered
 * with error code 2000.
 */
package cn.garvovia.hms.galtatix.promotion.feature.record.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.card3.CardBeanList
import app.card3.CardData
import cn.garvovia.hms.galtatix.api.model.bean.CompleteAnswer
import cn.garvovia.hms.galtatix.api.model.bean.CreateTemplateResult
import cn.garvovia.hms.galtatix.api.model.bean.JumpAnswer
import cn.garvovia.hms.galtatix.api.model.bean.NoJumpAnswer
import cn.garvovia.hms.galtatix.api.model.bean.NoJumpAnswerItem
import cn.garvovia.hms.galtatix.api.model.bean.RecordInfoWithJump
import cn.garvovia.hms.galtatix.api.model.bean.ReqSubmitRecord
import cn.garvovia.hms.galtatix.api.model.bean.TopicBean
import cn.garvovia.hms.galtatix.promotion.model.bean.record.BaseRecordCardBean
import cn.garvovia.hms.galtatix.promotion.model.bean.record.RecordDateSelectCardBean
import cn.garvovia.hms.galtatix.promotion.model.bean.record.RecordLocationCardBean
import com.blankj.utilcode.util.LogUtils
import com.google.gson.internal.LinkedTreeMap
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import app.card2.RecordCardMapper
import app.json.toJsonString
import app.network3.BusinessRecordApi
import app.retrofit.BusinessRecordsHolder
import app.lifecycle.launchReq
import toast.toast

class RecordDetailVm : ViewModel() {
    private val repository: BusinessRecordsHolder by lazy { BusinessRecordsHolder }
    /**
     * Must be set by the screen before loadRecord or any request; recordId and loadRecord read it,
     * and reading it unset throws UninitializedPropertyAccessException.
     */
    lateinit var recordThumb: CreateTemplateResult
    /**
     * Takes the server's submit_status on each load, before the load callback runs.
     */
    var currentIndex = 0
    var pageIndex = 0
    /**
     * Topic ids visited in a jump record; last() is the current topic, so an empty list makes
     * nextTopic and completeRecord throw NoSuchElementException.
     */
    val topicIds = mutableListOf<Int>()
    val stateLiveData = MutableLiveData<CardBeanList<CardData>>()
    /**
     * Cards from the latest applyCards call, cleared each time; completeRecord sends the ids of
     * those whose isPass() is true.
     */
    val topics by lazy {
        mutableListOf<TopicBean>()
    }
    val completeLiveData by lazy {
        MutableLiveData<Int>()
    }
    val drugStatsLiveData by lazy {
        MutableLiveData<Int>()
    }
    val clientStatsLiveData by lazy {
        MutableLiveData<Int>()
    }
    /**
     * A getter with no backing field, so repository.instance is read again on every access.
     */
    private val recordApi: BusinessRecordApi
        get() = repository.instance

    /**
     * Sends answers for the current topic; list must be non-empty because the success path reads
     * list[0].
     */
    fun nextTopic(list: MutableList<NoJumpAnswerItem>) {
        launchReq({
            recordApi.nextJumpStep(recordId, JumpAnswer(topicId = topicIds.last(), answer = list))
        }) {
            // The first answer's topic id is pushed as the new current topic, and nextResult must
            // already be assigned.
            success = {
                topicIds += list[0].topic_id
                nextResult.value = true
            }
            // Error code 2000 is treated as the record being complete; any other error is dropped
            // without feedback.
            error = {
                if (it.errorCode == 2000) {
                    completeLiveData.value = recordId
                }
            }
        }
    }

    /**
     * Completes a no-jump record in one request; on error the server message is toasted and the
     * caller's onError runs.
     */
    fun pushRecordNoJump(list: List<NoJumpAnswerItem>, onError: () -> Unit) {
        launchReq({
            recordApi.completeNoJumpRecord(recordId, NoJumpAnswer(answer = list))
        }) {
            success = {
                completeLiveData.value = recordId
            }
            error = {
                it.message.toast()
                onError()
            }
        }
    }

    /**
     * Starts a jump path over: on success topicIds holds only the first answer's topic id.
     */
    fun saveFirstTopic(list: MutableList<NoJumpAnswerItem>) {
        launchReq({
            recordApi.saveFirstTopic(recordId, NoJumpAnswer(answer = list))
        }) {
            success = {
                topicIds.clear()
                topicIds += list[0].topic_id
                nextResult.value = true
            }
            error = {
                if (it.errorCode == 2000) {
                    completeLiveData.value = recordId
                }
            }
        }
    }

    /**
     * block gets 0 on success (before completeLiveData fires) and 1 on errors other than 404; a
     * 404 calls neither.
     */
    fun saveRecord(list: List<NoJumpAnswerItem>, block: (Int) -> Unit) {

        launchReq({
            recordApi.saveNoJumpRecord(recordId, NoJumpAnswer(answer = list))
        }) {
            success = {
                block(0)
                completeLiveData.value = recordId
            }
            error = {
                if (it.errorCode != 404) {
                    block(1)
                }
            }
        }
    }

    fun submitRecord(block: (String) -> Unit) {
        launchReq({
            // The single record is sent as a batch of one id.
            val reqSubmitRecords = ReqSubmitRecord(listOf(recordId))
            recordApi.batchSubmitRecords(reqSubmitRecords)
        }) {
            // An empty text means the record was submitted; otherwise the server's message.
            success = {
                block(if (it.fail_count == 0) "" else it.message)
            }
            error = {
                block(it.message)
            }
        }
    }

    /**
     * Read on every use, so it always follows the current recordThumb.
     */
    private val recordId
        get() = recordThumb.record_id

    /**
     * 检查卡片列表中是否包含可编辑的内容
     * @return 如果存在至少一张可编辑的卡片返回 true，否则返回 false
     */
    fun hasEditableContent(): Boolean {
        // No cards published yet counts as nothing editable.
        val cardBeanList = stateLiveData.value ?: return false

        // 如果列表为空，直接返回 false
        if (cardBeanList.count == 0) return false

        // Only BaseRecordCardBean children are checked; e.g. a list with one such card whose
        // isEditContent is true returns true.
        cardBeanList.cardListBean.children.forEach { cardData ->
            if (cardData is BaseRecordCardBean) {
                LogUtils.d(cardData.cardName, cardData.isEditContent)
                if (cardData.isEditContent) {
                    return true
                }
            }
        }
        return false
    }

    fun completeRecord(list: MutableList<NoJumpAnswerItem>) {
        launchReq({
            // If the answered topic is the current one it is popped, e.g. topicIds [3, 7] with
            // list[0].topic_id 7 sends lastTopicId 3; a path of only that topic leaves the list
            // empty and last() throws.
            if (topicIds.last() == list[0].topic_id) {
                topicIds.removeLast()
            }
            val lastTopicId = topicIds.last()
            // Passed topic ids come from the cards held in topics, so applyCards must have run.
            val completeAnswer =
                CompleteAnswer(lastTopicId, topics.filter { it.isPass() }.map { it.topicId() }, list)
            recordApi.completeJumpRecord(recordId, completeAnswer)
        }) {
            success = {
                completeLiveData.value = recordId
            }
            error = {
                if (it.errorCode != 404) {
                    it.message.toast()
                }
            }
        }
    }

    /**
     * Assigned by the owner; nextTopic and saveFirstTopic set it on success and throw if it was
     * never assigned.
     */
    lateinit var nextResult: MutableLiveData<Boolean>
    fun delRecord() {
        launchReq({
            recordApi.deleteRecord(recordId)
        }) {
            success = {
                completeLiveData.value = recordId
            }
            error = {
                if (it.errorCode != 404) {
                    it.message.toast()
                }
            }
        }
    }

    /**
     * Resets the topic path, parses answer cards on Dispatchers.Default, then copies jump,
     * associated and topic id from the template topic at the same position; both answer_info and
     * template_info must be non-null.
     */
    fun startJumpRecord(data: RecordInfoWithJump) {
        viewModelScope.launch {
            topicIds.clear()
            topicIds += data.getTopicId()
            // Cards are parsed off the main thread; a parse failure posts null.
            val cards = withContext(Dispatchers.Default) { parseCards(data.answer_info!!.topics) }
            // The index counts only BaseRecordCardBean cards, and the template must have at least
            // that many topics or the lookup throws IndexOutOfBoundsException.
            cards?.children?.filterIsInstance<BaseRecordCardBean>()?.apply {
                applyCards(this)
                // Cards are matched to template topics by position.
                forEachIndexed { index, d ->
                    d.jump.addAll(data.template_info!!.topics[index].jump)
                    d.associated = data.template_info!!.topics[index].associated
                    d.record_topic_id = data.template_info!!.topics[index].topicId()
                    d.pass = true
                }
            }
            // A failed parse publishes null, which clears the screen's cards.
            stateLiveData.value = cards?.let { CardBeanList(it) }
        }
    }

    /**
     * Sends type and id as string query values; the result is cast to LinkedTreeMap, so any other
     * body type throws ClassCastException.
     */
    fun getClientStats(type: Int, id: Int, block: (LinkedTreeMap<*, *>) -> Unit) {
        launchReq({
            val map = mapOf<String, String>(
                "type" to type.toString(), "id" to id.toString()
            )
            recordApi.getOrgDetail(map)
        }) {
            success = {
                block(it as LinkedTreeMap<*, *>)
            }
        }
    }

    /**
     * Same pattern as getClientStats with only an id.
     */
    fun getDrugStats(id: Int, block: (LinkedTreeMap<*, *>) -> Unit) {
        launchReq({
            val map = mapOf<String, String>(
                "id" to id.toString()
            )
            recordApi.getDrugDetail(map)
        }) {
            success = {
                block(it as LinkedTreeMap<*, *>)
            }
        }
    }

    /**
     * block receives (complete_status, submit_status) from whichever detail endpoint matches the
     * record type.
     */
    fun loadRecord(block: (Int, Int) -> Unit) {
        if (recordThumb.isJump()) {
            getRecordJump(block)
        } else {
            getRecordNoJump(block)
        }
    }

    private fun getRecordJump(block: (Int, Int) -> Unit) {
        launchReq({
            recordApi.getJumpRecordDetail(recordThumb.record_id)
        }) {
            success = {
                val answerInfo = it.answer_info
                if (answerInfo != null && it.template_info != null) {
                    currentIndex = answerInfo.submit_status
                    block(answerInfo.complete_status, answerInfo.submit_status)
                    // Launches its own coroutine, so stateLiveData changes after block has already
                    // returned.
                    startJumpRecord(it)
                }
            }
            error = {
                if (it.errorCode != 404) {
                    it.message.toast()
                }
            }
        }
    }

    private fun getRecordNoJump(block: (Int, Int) -> Unit) {
        launchReq({
            recordApi.getNoJumpRecordDetail(recordThumb.record_id)
        }) {
            success = {
                // The submit status is the current step index, set before the callback runs.
                currentIndex = it.submit_status
                block(it.complete_status, it.submit_status)
                if (it.topics.isNotEmpty()) {
                    val cards = parseCards(it.topics)
                    cards?.children?.filterIsInstance<BaseRecordCardBean>()?.let { items -> applyCards(items) }
                    stateLiveData.value = cards?.let { data -> CardBeanList(data) }
                }
            }
            error = {
                if (it.errorCode != 404) {
                    it.message.toast()
                }
            }
        }
    }

    /**
     * Rebuilds topics from list and tags each card before display; both load paths call it before
     * publishing.
     */
    fun applyCards(list: List<BaseRecordCardBean>) {
        topics.clear()
        // find stops at the first date card, so only that one gets isBusinessTime; the safe cast
        // always succeeds because the predicate matched.
        list.find { it is RecordDateSelectCardBean }?.also {
            (it as? RecordDateSelectCardBean)?.apply {
                isBusinessTime = true
            }
        }
        list.forEachIndexed { _, card ->
            topics += card
            // Every card loaded here is marked with isNewRecord "1"; location cards also get 1 or 0
            // from recordThumb.isNew().
            card.isNewRecord = "1"
            if (card is RecordLocationCardBean) {
                // e.g. a record whose recordThumb.isNew() is false gives its location cards isNew
                // 0.
                card.isNew = if (recordThumb.isNew()) 1 else 0
            }
        }
    }
}

/** The topics as record cards; null when they don't parse. */
private fun parseCards(topics: List<Any>): CardData? {
    // Topics are serialized and parsed back so parseTopics receives a JsonArray.
    val element = JsonParser.parseString(topics.toJsonString())
    val data = CardData()
    // A non-array result, such as a JSON object, yields null instead of cards.
    if (element !is JsonArray) return null
    data.cardNameMap = RecordCardMapper()
    // Returns null when parseTopics reports failure.
    return if (data.parseTopics(element)) data else null
}
