/*
 * Holds a typed department name; handleReq calls fail with an enter-department prompt when it is
 * empty, then copies it into hosp_dept.
 */
package app.clock.item

import cn.garvovia.hms.galtatix.api.model.bean.ClockReq

class DeptItem : VisitClockItem {
    override val type: Int
        get() = 6

    var dept: String = ""

    override suspend fun handleReq(req: ClockReq) {
        if (dept.isEmpty()) {
            fail("请输入拜访科室")
        }
        req.hosp_dept = dept
    }

    override fun clear() {
        dept = ""
    }

}
