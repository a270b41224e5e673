/*
 * Holds the result of a request that returns no list: a status code, a message, optional data and
 * an optional UiState. Only code 0 counts as successful, and code also starts at 0.
 */
package cn.garvovia.hms.galtatix.api.framework.response

import androidx.annotation.Keep
import uistate.UiState

/**
 * 不需要列表的响应刷新
 *
 */

@Keep
class DetailResponse<T> {

    companion object {

        /**
         * 异常的错误码
         */
        const val CODE_EXCEPTION = -1

        /**
         * 成功状态码
         */
        const val CODE_SUCCESS = 0

        /**
         * 网络错误
         */
        const val NET_EXCEPTION = -2

    }

    var code = 0

    var message: String = ""

    var data: T? = null

    var state: UiState? = null

    val isSuccessful: Boolean
        get() = code == CODE_SUCCESS
}
