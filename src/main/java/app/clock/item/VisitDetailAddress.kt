package app.clock.item

import cn.garvovia.hms.galtatix.api.model.bean.ClockReq

/**
 * 详细地址Item
 */
data class VisitDetailAddress(
    var address: String = "",
    var la: String = "",
    var lo: String = ""
) : VisitClockItem {
    override val type: Int get() = 12

    val isFixed: Boolean get() = false

    override suspend fun handleReq(req: ClockReq) {
        req.address = address
        // The stored coordinates are sent back as they are. A blank or non-numeric string throws
        // NumberFormatException.
        req.latitude = la.toDouble()
        req.longitude = lo.toDouble()
    }
    override fun clear() {
    }
}
