/*
 * Stateless error callback that only shows the ApiError's message as a toast.
 */
package cn.garvovia.hms.galtatix.promotion.feature.record.detail

import toast.ToastUtil
import app.net.result.ApiError

object ShowDetailErrorToast : (ApiError) -> Unit {
    override fun invoke(error: ApiError) {
        ToastUtil.show(error.errorMessage)
    }

}
