/*
 * Map view contract: show, hide, reset and dismiss it, feed it focus items and targets, and test
 * an (la, lo) pair against its range.
 */
package app.clock.item

import cn.garvovia.hms.galtatix.api.model.bean.CustomerFocusItem
import cn.garvovia.hms.galtatix.api.model.bean.TargetEntity

interface ClockMapView {

    fun show()
    fun hide()

    fun setFocusItems(focusItems: List<CustomerFocusItem>?)

    fun setTargets(targets: List<TargetEntity>?)

    fun reset()

    fun isInRange(la: Double, lo: Double): Boolean

    fun dismiss()

}
