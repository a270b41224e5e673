/*
 * Success callback that shows a completion toast and posts 1 to clientStatsLiveData.
 */
package cn.garvovia.hms.galtatix.promotion.feature.record.detail

import toast.ToastUtil

class OnOperationDone(private val vm: RecordDetailVm) : (Any) -> Unit {
    override operator fun invoke(it: Any) {
        ToastUtil.show("操作完成")
        vm.clientStatsLiveData.postValue(1)
    }
}
