/*
 * Detail item that only carries a time string. It writes nothing to the request and clears
 * nothing.
 */
package app.clock.item

import cn.garvovia.hms.galtatix.api.model.bean.ClockReq

/**
 * 详情时间Item
 */
data class VisitDetailTimes(val time: String) : VisitClockItem {
    override val type: Int get() = 11

    override suspend fun handleReq(req: ClockReq) {

    }
    override fun clear() {

    }
}
