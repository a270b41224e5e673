/*
 * Singleton error handler that shows the ApiError message in a toast and does nothing else.
 */
package cn.garvovia.hms.galtatix.promotion.feature.record.detail

import toast.ToastUtil
import app.net.result.ApiError

object ShowNoJumpErrorToast : (ApiError) -> Unit {
    override fun invoke(it: ApiError) {
        ToastUtil.show(it.errorMessage)
    }

}
