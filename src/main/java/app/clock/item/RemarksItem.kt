/*
 * Optional remarks: handleReq copies the text into the request with no emptiness check, and clear
 * empties it.
 */
package app.clock.item

import cn.garvovia.hms.galtatix.api.model.bean.ClockReq

class RemarksItem : VisitClockItem {
    var remarks: String = ""
    override val type: Int
        get() = 9

    override suspend fun handleReq(req: ClockReq) {
        req.remarks = remarks
    }

    override fun clear() {
        remarks = ""
    }
}
