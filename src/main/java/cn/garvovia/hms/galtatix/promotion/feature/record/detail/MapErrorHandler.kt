/*
 * On request failure, shows the error message as a toast, then passes null to the result callback.
 */
package cn.garvovia.hms.galtatix.promotion.feature.record.detail

import com.google.gson.internal.LinkedTreeMap
import app.net.result.ApiError
import toast.ToastUtil

// 失败提示
class MapErrorHandler(private val onResult: (LinkedTreeMap<*, *>?) -> Unit) {
    fun onError(it: ApiError) {
        ToastUtil.show(it.message)
        onResult(null)
    }
}
