/*
 * Holds effect options with selection flags; the last selected one supplies selectedLabel and, in
 * handleReq, the effect value, which falls back to 0 when none is selected. clear unselects every
 * option.
 */
package app.clock.item

import cn.garvovia.hms.galtatix.api.model.bean.ClockReq
import cn.garvovia.hms.galtatix.api.model.bean.VisitResultItem

class ResultItem : VisitClockItem {
    override val type: Int
        get() = 8

    var results: List<VisitResultItem>? = null

    val selectedLabel: CharSequence?
        get() = results?.lastOrNull { it.isSelect }?.label

    override suspend fun handleReq(req: ClockReq) {
        val result = results?.lastOrNull { it.isSelect }
        if (result == null) {
            fail("请选择拜访效果")
        }
        req.effect = result?.value ?: 0
    }

    override fun clear() {
        results?.forEach { it.isSelect = false }
    }
}
