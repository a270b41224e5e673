/*
 * On success, adds the last answer's topic id to vm.topicIds, posts true and 1, and shows a
 * confirmation toast.
 */
package cn.garvovia.hms.galtatix.promotion.feature.record.detail

import cn.garvovia.hms.galtatix.api.model.bean.NoJumpAnswerItem
import toast.ToastUtil

// 成功拿到结果
class NoJumpSubmitSuccess(
    private val vm: RecordDetailVm,
    private val list: List<NoJumpAnswerItem>,
) {
    fun onSuccess(it: Any) {
        // The list must not be empty, or last() throws.
        vm.topicIds.add(list.last().topic_id)
        vm.nextResult.postValue(true)
        vm.clientStatsLiveData.postValue(1)
        ToastUtil.show("操作完成")
    }
}
