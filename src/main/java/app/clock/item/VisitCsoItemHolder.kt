/*
 * Item for the chosen service promotion company. handleReq requires cso to be set and then copies
 * its cso_id into the request.
 */
package app.clock.item

import cn.garvovia.hms.galtatix.api.model.bean.ClockReq
import cn.garvovia.hms.galtatix.api.model.bean.VisitCsoItem

/**
 * 服务推广公司Item
 */
class VisitCsoItemHolder : VisitClockItem {
    override val type: Int get() = 16
    var cso: VisitCsoItem? = null

    @Throws(ValidationException::class)
    override suspend fun handleReq(req: ClockReq) {
        cso.let { vc ->
            if (vc == null) {
                fail("请选择服务推广公司")
            }
            req.cso_id = cso!!.cso_id
        }
    }

    /**
     * Leaves cso as it is, unlike VisitClientItem, which resets its selection to null.
     */
    override fun clear() {
    }
}
