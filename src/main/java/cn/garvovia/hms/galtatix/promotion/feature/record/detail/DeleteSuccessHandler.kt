/*
 * On success, toasts a fixed confirmation and posts 1 to drugStatsLiveData, ignoring the response
 * body.
 */
package cn.garvovia.hms.galtatix.promotion.feature.record.detail

import toast.ToastUtil

// 操作成功
class DeleteSuccessHandler(private val vm: RecordDetailVm) {
    fun onSuccess(it: Any) {
        ToastUtil.show("操作成功")
        vm.drugStatsLiveData.postValue(1)
    }
}
