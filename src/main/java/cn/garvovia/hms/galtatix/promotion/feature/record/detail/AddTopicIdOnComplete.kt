/*
 * Callback that ignores its argument, appends a topic id to vm.topicIds and sets vm.nextResult to
 * true.
 */
package cn.garvovia.hms.galtatix.promotion.feature.record.detail

import cn.garvovia.hms.galtatix.api.model.bean.NoJumpAnswerItem

class AddTopicIdOnComplete(
    private val vm: RecordDetailVm,
    private val list: List<NoJumpAnswerItem>
) : (Any) -> Unit {
    override operator fun invoke(any: Any) {
        // The list must be non-empty, since last() throws NoSuchElementException otherwise.
        vm.topicIds.add(list.last().topic_id)
        vm.nextResult.value = true
    }
}
