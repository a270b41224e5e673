/*
 * Error callback that passes 0 to the given callback, then toasts the ApiError's message.
 */
package cn.garvovia.hms.galtatix.promotion.feature.record.detail

import toast.ToastUtil
import app.net.result.ApiError

class OnCompleteError(
    private val callback: (Int) -> Unit
) : (ApiError) -> Unit {
    override operator fun invoke(it: ApiError) {
        callback(0)
        ToastUtil.show(it.errorMessage)
    }
}
