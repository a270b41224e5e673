package cn.garvovia.hms.galtatix.promotion.feature.record.detail

import d5.ToastUtil
import n5.ApiError

class ResetNextOnError(
    private val vm: RecordDetailVm
) : (ApiError) -> Unit {
    /**
     * Behaves the same as ShowErrorAndResetNext.
     */
    override fun invoke(error: ApiError) {
        ToastUtil.show(error.errorMsg)
        vm.nextResult.value = false
    }
}
