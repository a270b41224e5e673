/*
 * Builds the record's card list on a background dispatcher. It serializes the answer topics to
 * JSON, parses them into cards, and then copies jump, associated and id data from the template
 * topic at the same index. Results reach the UI only through vm.stateLiveData.
 */
package cn.garvovia.hms.galtatix.promotion.feature.record.detail

import app.card2.RecordCardMapper
import app.json.toJsonString
import app.card3.CardBeanList
import app.card3.CardData
import cn.garvovia.hms.galtatix.api.model.bean.RecordInfoWithJump
import cn.garvovia.hms.galtatix.promotion.model.bean.record.BaseRecordCardBean
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 在后台线程里解析题目并结合模板的跳转信息生成卡片
class GenerateTopicLaunchCoroutine(
    private val jump: RecordInfoWithJump,
    private val vm: RecordDetailVm,
) {
    suspend fun generateTopic() = withContext(Dispatchers.Default) {
        val content = jump.answer_info!!.topics.toJsonString()
        val element = JsonParser.parseString(content)
        val data = CardData()
        // When the JSON is not an array, nothing is posted, so observers get no update.
        if (element is JsonArray) {
            data.cardNameMap = RecordCardMapper()
            if (data.parseTopics(element)) {
                data.children.filterIsInstance(BaseRecordCardBean::class.java).apply {
                    vm.applyCards(this)
                    // Cards match template topics by position, so card 2 takes template topic 2.
                    // The template needs at least as many topics as there are cards, or the index
                    // lookup throws.
                    forEachIndexed { index, d ->
                        d.jump.addAll(jump.template_info!!.topics[index].jump)
                        d.associated = jump.template_info!!.topics[index].associated
                        d.record_topic_id = jump.template_info!!.topics[index].topicId()
                        d.pass = true
                    }
                }
                // postValue is used because this runs off the main thread. The null posted below
                // marks a topic parse failure.
                vm.stateLiveData.postValue(CardBeanList(data))
            } else {
                vm.stateLiveData.postValue(null)
            }
        }
    }
}
