/*
 * Behaves like IntLiveDataFactory: each invoke returns a fresh MutableLiveData<Int> with no
 * initial value.
 */
package cn.garvovia.hms.galtatix.promotion.feature.record.detail

import androidx.lifecycle.MutableLiveData

// 创建 Int 型 LiveData
object IntLiveDataProvider : Function0<MutableLiveData<Int>> {
    override fun invoke(): MutableLiveData<Int> = MutableLiveData()
}
