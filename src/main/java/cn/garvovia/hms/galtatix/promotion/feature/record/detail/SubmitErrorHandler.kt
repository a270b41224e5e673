/*
 * Passes a failed request's error message unchanged to onMessage.
 */
package cn.garvovia.hms.galtatix.promotion.feature.record.detail

import app.net.result.ApiError

// 送不上去
class SubmitErrorHandler(private val onMessage: (String) -> Unit) {
    fun onError(error: ApiError) {
        onMessage(error.message)
    }
}
