/*
 * Supplier that builds a new, empty MutableLiveData<Int> on every call.
 */
package cn.garvovia.hms.galtatix.promotion.feature.record.detail

import androidx.lifecycle.MutableLiveData

object LiveDataProvider : () -> MutableLiveData<Int> {
    override fun invoke() = MutableLiveData<Int>()
}
