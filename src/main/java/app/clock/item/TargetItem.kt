/*
 * Holds the chosen visit purposes and keeps a comma-joined label string in step with them. Each
 * assignment to targets rebuilds summary, which displayText shows or replaces with a selection
 * prompt when empty. handleReq calls fail on a null or empty list, then sends the values as
 * visit_types, or an empty list for null.
 */
package app.clock.item

import cn.garvovia.hms.galtatix.api.model.bean.ClockReq
import cn.garvovia.hms.galtatix.api.model.bean.TargetEntity

class TargetItem : VisitClockItem {
    override val type: Int
        get() = 4

    var targets: List<TargetEntity>? = null
        set(value) {
            field = value
            val labelBuilder = StringBuilder()
            value?.let {
                if (it.isNotEmpty()) {
                    labelBuilder.clear()
                }
                it.forEach {
                    labelBuilder.append(it.label).append(",")
                }
                // Removes the final comma, so labels A, B, C give "A,B,C"; null or empty targets
                // leave summary empty.
                if (labelBuilder.isNotEmpty()) {
                    labelBuilder.deleteCharAt(labelBuilder.length - 1)
                }
            }
            summary = labelBuilder.toString()
        }

    var summary: String = ""

    val displayText: String
        get() = summary.ifEmpty { "请选择拜访目的" }

    override suspend fun handleReq(req: ClockReq) {
        if (targets.isNullOrEmpty()) {
            fail("请选择拜访目的")
        }
        req.visit_types = targets?.map { it.value } ?: listOf()
    }

    override fun clear() {
        targets = null
    }
}
