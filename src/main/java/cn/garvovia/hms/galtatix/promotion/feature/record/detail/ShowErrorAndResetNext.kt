/*
 * Error callback that shows the ApiError message as a toast, then sets vm.nextResult to false on
 * the calling thread.
 */
package cn.garvovia.hms.galtatix.promotion.feature.record.detail

import toast.ToastUtil
import app.net.result.ApiError

class ShowErrorAndResetNext(
    private val vm: RecordDetailVm
) : (ApiError) -> Unit {
    override operator fun invoke(error: ApiError) {
        ToastUtil.show(error.errorMessage)
        vm.nextResult.value = false
    }
}
