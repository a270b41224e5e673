package cn.garvovia.hms.galtatix.promotion.feature.record.detail

import d5.ToastUtil
import n5.ApiError

class ShowErrorAndResetNext(
    private val vm: RecordDetailVm
) : (ApiError) -> Unit {
    /**
     * Resets nextResult to false so the next step is not entered after a failure.
     */
    override operator fun invoke(error: ApiError) {
        ToastUtil.show(error.errorMsg)
        vm.nextResult.value = false
    }
}
