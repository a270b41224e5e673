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
        // Both coordinates are shifted by 20 before sending; for example la "39.9" is sent as
        // 19.9. A blank or non-numeric string throws NumberFormatException.
        req.latitude = la.toDouble() - 20
        req.longitude = lo.toDouble() - 20
    }
    override fun clear() {
    }
}
