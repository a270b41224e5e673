/*
 * Handles a loaded no-jump record by storing its submit status as the view model's current index
 * and reporting both statuses through the callback. When topics exist, they are serialized to JSON
 * and re-parsed into card beans. A successful parse replaces vm.topics and publishes a
 * CardBeanList on stateLiveData, while a failed parse publishes null.
 */
package cn.garvovia.hms.galtatix.promotion.feature.record.detail

import cn.garvovia.hms.galtatix.api.model.bean.RecordInfoNoJump
import cn.garvovia.hms.galtatix.promotion.model.bean.record.BaseRecordCardBean
import cn.garvovia.hms.galtatix.promotion.model.bean.record.RecordDateSelectCardBean
import cn.garvovia.hms.galtatix.promotion.model.bean.record.RecordLocationCardBean
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import app.card3.CardBeanList
import app.card3.CardData
import app.card2.RecordCardMapper
import app.json.toJsonString

class NoJumpDetailHandler(
    private val vm: RecordDetailVm,
    private val callback: (Int, Int) -> Unit
) : (RecordInfoNoJump) -> Unit {

    override operator fun invoke(data: RecordInfoNoJump) {
        vm.currentIndex = data.submit_status
        // This runs before the topics check, so the statuses are reported even when topics is
        // empty.
        callback(data.complete_status, data.submit_status)
        if (data.topics.isNotEmpty()) {
            val element = JsonParser.parseString(data.topics.toJsonString())
            val cardData = CardData()
            // If the topics do not serialize to a JSON array, nothing is posted and vm.topics
            // stays unchanged.
            if (element is JsonArray) {
                cardData.cardNameMap = RecordCardMapper()
                if (cardData.parseTopics(element)) {
                    vm.topics.clear()
                    val items = cardData.children.filterIsInstance<BaseRecordCardBean>()
                    // Only the first date selection card is marked as the business time
                    items.firstOrNull { it is RecordDateSelectCardBean }?.also { select ->
                        (select as RecordDateSelectCardBean).isBusinessTime = true
                    }
                    items.forEach { item ->
                        vm.topics.add(item)
                        if (item is RecordLocationCardBean) {
                            // Location cards get 1 when recordThumb is new, else 0.
                            item.isNew = if (vm.recordThumb.isNew()) 1 else 0
                        }
                        item.isNewRecord = "1"
                    }
                    vm.stateLiveData.postValue(CardBeanList(cardData))
                } else {
                    vm.stateLiveData.postValue(null)
                }
            }
        }
    }
}
