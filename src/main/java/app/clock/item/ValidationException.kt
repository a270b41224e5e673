package app.clock.item

import app.net.result.ApiError

/**
 * 拜访资料填写有误的异常
 */
class ValidationException(content: String) : ApiError(content, -1) {
}
