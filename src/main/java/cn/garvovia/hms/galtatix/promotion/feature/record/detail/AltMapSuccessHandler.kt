/*
 * Forwards a LinkedTreeMap response to the callback and reports any other response type as null.
 */
package cn.garvovia.hms.galtatix.promotion.feature.record.detail

import com.google.gson.internal.LinkedTreeMap

// 成功得到 map
class AltMapSuccessHandler(private val onResult: (LinkedTreeMap<*, *>?) -> Unit) {
    fun onSuccess(it: Any) {
        (it as? LinkedTreeMap<*, *>)?.let { result ->
            onResult(result)
            // Returning here makes the callback run once, never twice.
            return
        }
        onResult(null)
    }
}
