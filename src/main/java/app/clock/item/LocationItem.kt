/*
 * Holds the clock-in address and coordinates; handleReq calls fail unless the address is non-empty
 * and neither coordinate is exactly 0.0, then copies all three into the request.
 */
package app.clock.item

import cn.garvovia.hms.galtatix.api.model.bean.ClockReq

class LocationItem : VisitClockItem {
    var address: String? = null
    var longitude: Double = 0.0
    var latitude: Double = 0.0

    override val type: Int
        get() = 1

    override suspend fun handleReq(req: ClockReq) {
        if (address.isNullOrEmpty() || longitude == 0.0 || latitude == 0.0) {
            fail("请完成打卡定位")
        }
        req.address = address
        req.longitude = longitude
        req.latitude = latitude
    }

    override fun clear() {

    }

    /**
     * Unlike clear, this wipes the stored location back to null and 0.0.
     */
    fun reset() {
        address = null
        latitude = 0.0
        longitude = 0.0
    }
}
