/*
 * Each invoke returns a new, empty MutableLiveData<Int>, usable wherever a () ->
 * MutableLiveData<Int> is expected.
 */
package cn.garvovia.hms.galtatix.promotion.feature.record.detail

import androidx.lifecycle.MutableLiveData

// 创建 Int 型 LiveData
object IntLiveDataFactory : Function0<MutableLiveData<Int>> {
    override fun invoke(): MutableLiveData<Int> = MutableLiveData<Int>()
}
