/*
 * Success callback that passes 1 to the given callback, posts 1 on completeLiveData and shows a
 * completion toast.
 */
package cn.garvovia.hms.galtatix.promotion.feature.record.detail

import toast.ToastUtil

class OnCompleteCallback(
    private val callback: (Int) -> Unit,
    private val vm: RecordDetailVm
) : (Any) -> Unit {
    override fun invoke(it: Any) {
        callback(1)
        vm.completeLiveData.postValue(1)
        ToastUtil.show("操作完成")
    }
}
