/*
 * Handles a loaded record detail. It sets the current index, reports status and starts the jump
 * record flow only when both answer and template info are present.
 */
package cn.garvovia.hms.galtatix.promotion.feature.record.detail

import cn.garvovia.hms.galtatix.api.model.bean.RecordInfoWithJump

// 处理详情返回
class RecordDetailLoadHandler(
    private val vm: RecordDetailVm,
    private val onStatus: (Int, Int) -> Unit,
) {
    fun onDetail(detail: RecordInfoWithJump) {
        // If either part is missing, the detail is dropped without any callback.
        if (detail.answer_info != null && detail.template_info != null) {
            detail.answer_info!!.also { answerInfo ->
                vm.currentIndex = answerInfo.submit_status
                // complete_status goes first and submit_status second, the same value just stored
                // as currentIndex.
                onStatus(answerInfo.complete_status, answerInfo.submit_status)
            }
            vm.startJumpRecord(detail)
        }
    }
}
