/*
 * Holds the visitor count as raw text; handleReq calls fail when it is empty, then passes the
 * string unchanged to visitor_count.
 */
package app.clock.item

import cn.garvovia.hms.galtatix.api.model.bean.ClockReq

class VisitorCountItem : VisitClockItem {
    override val type: Int
        get() = 7

    var count: String = ""

    override suspend fun handleReq(req: ClockReq) {
        if (count.isEmpty()) {
            fail("请输入拜访人数")
        }
        req.visitor_count = count
    }

    override fun clear() {
        count = ""
    }

}
