/*
 * Error callback that toasts the message and sets nextResult to false.
 */
package cn.garvovia.hms.galtatix.promotion.feature.record.detail

import toast.ToastUtil
import app.net.result.ApiError

class ResetNextOnError(
    private val vm: RecordDetailVm
) : (ApiError) -> Unit {
    override fun invoke(error: ApiError) {
        ToastUtil.show(error.errorMessage)
        // Assigning value directly, unlike postValue, must happen on the main thread.
        vm.nextResult.value = false
    }
}
