/*
 * Holds the chosen customer focus points and keeps a comma-joined label string in step with them.
 * Each assignment to items rebuilds focusText, which displayText shows or replaces with a
 * selection prompt when empty. handleReq calls fail on a null or empty list, then sends the items'
 * values as focus.
 */
package app.clock.item

import cn.garvovia.hms.galtatix.api.model.bean.ClockReq
import cn.garvovia.hms.galtatix.api.model.bean.CustomerFocusItem

/**
 * 关注点
 */
class FocusItem : VisitClockItem {
    var items: List<CustomerFocusItem>? = null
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
                if (labelBuilder.isNotEmpty()) {
                    // Drops the trailing comma, so labels A and B give "A,B"; a null or empty list
                    // leaves focusText empty.
                    labelBuilder.deleteCharAt(labelBuilder.length - 1)
                }
            }
            focusText = labelBuilder.toString()
        }

    var focusText: String = ""

    override val type: Int
        get() = 5

    val displayText: String
        get() = focusText.ifEmpty { "请选择客户关注点" }

    override suspend fun handleReq(req: ClockReq) {
        if (items.isNullOrEmpty()) {
            fail("请选择客户关注点")
        }
        req.focus = items?.map { it.value }
    }

    override fun clear() {
        items = null
    }
}
