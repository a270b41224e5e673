/*
 * Clock-in item for the visited client. It holds the chosen branch, copies that branch's ids into
 * the request, and fails when no branch is chosen.
 */
package app.clock.item

import cn.garvovia.hms.galtatix.api.model.bean.ClientBranch
import cn.garvovia.hms.galtatix.api.model.bean.ClockReq

/**
 * 客户信息Item（拜访详情/编辑）：客户可被清空后重新选择
 */
class VisitClientItem2 : VisitClockItem {
    override val type: Int get() = 2

    var branch: ClientBranch? = null

    val branchName: String get() = branch?.name() ?: ""

    @Throws(ValidationException::class)
    override suspend fun handleReq(req: ClockReq) {
        val vc = branch
        if (vc == null) {
            fail("请选择拜访客户")
            // This return leaves the request untouched if fail returns instead of throwing.
            return
        }
        req.branch_id = vc.branch_id
        req.org_id = vc.customId
    }

    override fun clear() {
        branch = null
    }
}
