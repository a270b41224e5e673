package cn.garvovia.hms.galtatix.promotion.feature.record.detail

import d5.ToastUtil
import n5.ApiError

/**
 * Shows the error message only; the caller's state is left unchanged.
 */
object ShowNoJumpErrorToast : (ApiError) -> Unit {
    override fun invoke(it: ApiError) {
        ToastUtil.show(it.errorMsg)
    }

}
