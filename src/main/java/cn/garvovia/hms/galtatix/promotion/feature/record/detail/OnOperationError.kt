/*
 * Error callback that toasts the ApiError message and posts 0 to clientStatsLiveData, mirroring
 * the 1 posted on success.
 */
package cn.garvovia.hms.galtatix.promotion.feature.record.detail

import toast.ToastUtil
import app.net.result.ApiError

class OnOperationError(private val vm: RecordDetailVm) : (ApiError) -> Unit {
    override operator fun invoke(it: ApiError) {
        ToastUtil.show(it.errorMessage)
        vm.clientStatsLiveData.postValue(0)
    }
}
