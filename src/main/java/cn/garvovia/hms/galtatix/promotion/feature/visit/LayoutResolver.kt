/*
 * Chooses a row layout for each visit item from its numeric type alone, ignoring position.
 */
package cn.garvovia.hms.galtatix.promotion.feature.visit

import app.clock.item.VisitClockItem

import cn.garvovia.hms.galtatix.promotion.R

// Maps an item's type to its layout; unlisted types use the remark layout.
object LayoutResolver : (VisitClockItem, Int) -> Int {
    override fun invoke(item: VisitClockItem, position: Int): Int {
        // Example: an item of type 13 gets the picture layout, while type 3, 9 or 10 falls through
        // to the remark layout.
        return when (item.type) {
            2 -> R.layout.promotion_rv_item_visit_custom

            4 -> R.layout.promotion_rv_item_visit_target

            5 -> R.layout.promotion_rv_item_visit_focus

            6 -> R.layout.promotion_rv_item_visit_department

            7 -> R.layout.promotion_rv_item_visit_people_sum

            8 -> R.layout.promotion_rv_item_visit_result

            13 -> R.layout.promotion_rv_item_visit_picture

            14 -> R.layout.promotion_rv_item_visit_edit

            // Types 11 and 12 use detail layouts rather than visit layouts. Every case value is
            // distinct, so branch order does not change the result.
            11 -> R.layout.promotion_rv_item_detail_time

            12 -> R.layout.promotion_rv_item_detail_address

            16 -> R.layout.promotion_rv_item_visit_cso

            else -> R.layout.promotion_rv_item_visit_remark
        }
    }
}
