/*
 * Chooses a row layout from the visit item's type. The second argument is ignored.
 */
package cn.garvovia.hms.galtatix.promotion.feature.visit

import cn.garvovia.hms.galtatix.promotion.R
import app.clock.item.VisitClockItem

/**
 * 拜访布局解析器
 */
internal object VisitLayoutResolver : Function2<VisitClockItem, Int, Int> {
    /**
     * Types 1 to 8 and 10 map to their own layouts. Any other value, for example 0, 9 or 11, falls
     * back to the remark layout.
     */
    override fun invoke(p1: VisitClockItem, p2: Int): Int = when (p1.type) {
        1 -> R.layout.promotion_rv_item_visit_location
        3 -> R.layout.promotion_rv_item_visit_picture
        5 -> R.layout.promotion_rv_item_visit_focus
        4 -> R.layout.promotion_rv_item_visit_target
        6 -> R.layout.promotion_rv_item_visit_department
        7 -> R.layout.promotion_rv_item_visit_people_sum
        10 -> R.layout.promotion_rv_item_visit_time
        2 -> R.layout.promotion_rv_item_visit_custom
        8 -> R.layout.promotion_rv_item_visit_result
        else -> R.layout.promotion_rv_item_visit_remark
    }
}
