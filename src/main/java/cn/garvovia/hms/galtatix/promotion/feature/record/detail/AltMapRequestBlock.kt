/*
 * Connects a request's success and error callbacks to handlers that both report through this one
 * result callback, with either a map or null.
 */
package cn.garvovia.hms.galtatix.promotion.feature.record.detail

import app.request.RequestState
import com.google.gson.internal.LinkedTreeMap

// 请求回调配置
class AltMapRequestBlock(private val onResult: (LinkedTreeMap<*, *>?) -> Unit) {
    fun configure(launchReq: RequestState<Any>) {
        launchReq.onSuccess(AltMapSuccessHandler(onResult)::onSuccess)
        launchReq.onError(AltMapErrorHandler(onResult)::onError)
    }
}
