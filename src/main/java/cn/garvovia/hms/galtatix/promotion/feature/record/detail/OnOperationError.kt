package cn.garvovia.hms.galtatix.promotion.feature.record.detail

import d5.ToastUtil
import n5.ApiError

/**
 * Posts 0 to mirror OnOperationDone, which posts 1.
 */
class OnOperationError(private val vm: RecordDetailVm) : (ApiError) -> Unit {
    override operator fun invoke(it: ApiError) {
        ToastUtil.show(it.errorMsg)
        vm.clientStatsLiveData.postValue(0)
    }
}
