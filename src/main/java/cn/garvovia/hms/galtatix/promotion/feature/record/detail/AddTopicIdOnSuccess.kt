/*
 * Callback that ignores its argument, records the final answer's topic id and sets nextResult
 * true.
 */
package cn.garvovia.hms.galtatix.promotion.feature.record.detail

import cn.garvovia.hms.galtatix.api.model.bean.NoJumpAnswerItem

class AddTopicIdOnSuccess(
    private val vm: RecordDetailVm,
    private val answer: List<NoJumpAnswerItem>
) : (Any) -> Unit {
    override operator fun invoke(it: Any) {
        // An empty answer list makes last() throw before either topicIds or nextResult changes.
        vm.topicIds.add(answer.last().topic_id)
        vm.nextResult.value = true
    }

}
