/*
 * On failure, toasts the error message and posts 0 to drugStatsLiveData, where
 * DeleteSuccessHandler posts 1.
 */
package cn.garvovia.hms.galtatix.promotion.feature.record.detail

import app.net.result.ApiError
import toast.ToastUtil

// 告知失败
class DeleteErrorHandler(private val vm: RecordDetailVm) {
    fun onError(it: ApiError) {
        ToastUtil.show(it.message)
        vm.drugStatsLiveData.postValue(0)
    }
}
