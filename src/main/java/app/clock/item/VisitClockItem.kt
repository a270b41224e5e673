/*
 * Contract for clock-in form items. Each item writes its value into a ClockReq in handleReq, or
 * rejects the input by calling fail, which throws ValidationException.
 */
package app.clock.item

import cn.garvovia.hms.galtatix.api.model.bean.ClockReq

/**
 * Item接口（所有Item都实现此接口）
 */
interface VisitClockItem {
    /**
     * Item的类型标识
     */
    val type: Int

    @Throws(ValidationException::class)
    suspend fun handleReq(req: ClockReq)

    fun clear()

    /**
     * 业务异常
     */
    @Throws(ValidationException::class)
    fun fail(content: String) {
        throw ValidationException(content)
    }
}
