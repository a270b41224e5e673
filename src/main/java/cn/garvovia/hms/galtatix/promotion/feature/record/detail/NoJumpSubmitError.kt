/*
 * On failure, posts false to nextResult and 0 to clientStatsLiveData, then toasts the error
 * message.
 */
package cn.garvovia.hms.galtatix.promotion.feature.record.detail

import app.net.result.ApiError
import toast.ToastUtil

// 失败并提示
class NoJumpSubmitError(private val vm: RecordDetailVm) {
    fun onError(it: ApiError) {
        vm.nextResult.postValue(false)
        vm.clientStatsLiveData.postValue(0)
        ToastUtil.show(it.message)
    }
}
