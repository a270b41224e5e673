/*
 * Connects a submit request to SubmitSuccessHandler and SubmitErrorHandler, which both report to
 * the caller through the single onMessage callback as text.
 */
package cn.garvovia.hms.galtatix.promotion.feature.record.detail

import app.request.RequestState
import cn.garvovia.hms.galtatix.api.model.bean.SubmitRecordsResult

// 提交请求配置
class SubmitRecordsBlock(private val onMessage: (String) -> Unit) {
    fun configure(launchReq: RequestState<SubmitRecordsResult>) {
        launchReq.onSuccess(SubmitSuccessHandler(onMessage)::onResult)
        launchReq.onError(SubmitErrorHandler(onMessage)::onError)
    }
}
