/*
 * Placeholder item of type 14 whose request handling and clear both do nothing.
 */
package app.clock.item

import cn.garvovia.hms.galtatix.api.model.bean.ClockReq

class EmptyItem : VisitClockItem {
    override val type: Int
        get() = 14

    override suspend fun handleReq(req: ClockReq) {

    }

    override fun clear() {

    }

}
