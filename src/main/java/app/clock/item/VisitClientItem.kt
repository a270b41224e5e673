/*
 * Holds the visit client chosen for a clock-in. The selection is set through selectVisitClient,
 * and clear resets it to null. handleReq copies the client's branch and organisation ids into the
 * request.
 */
package app.clock.item

import cn.garvovia.hms.galtatix.api.model.bean.ClientBranch
import cn.garvovia.hms.galtatix.api.model.bean.ClockReq

/**
 * 客户信息Item
 */
class VisitClientItem : VisitClockItem {
    private var mVisitClient: ClientBranch? = null

    override val type: Int get() = 2

    val visitClient: ClientBranch? get() = mVisitClient

    fun selectVisitClient(visitClient: ClientBranch?) {
        mVisitClient = visitClient
    }

    fun getVisitClientName(): String {
        // Shows the prompt text when no client is chosen or its name is empty, so the label is
        // never blank.
        return mVisitClient?.name()?.takeIf { it.isNotEmpty() } ?: "请选择拜访客户"
    }

    @Throws(ValidationException::class)
    override suspend fun handleReq(req: ClockReq) {
        // fail always throws, so the two !! reads below run only once a client is selected.
        mVisitClient.let { vc ->
            if (vc == null) {
                fail("请选择拜访客户")
            }
            req.branch_id = mVisitClient!!.branch_id
            req.org_id = mVisitClient!!.customId
        }
    }

    override fun clear() {
        mVisitClient = null
    }
}
