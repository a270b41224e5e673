/*
 * Panel contract with dialog, confirm, apply, dismiss and refresh hooks, a validity check, and
 * setters for focus items and targets.
 */
package app.clock.item

import cn.garvovia.hms.galtatix.api.model.bean.CustomerFocusItem
import cn.garvovia.hms.galtatix.api.model.bean.TargetEntity

interface ClockPanel {

    fun showDialog()
    fun onConfirm()
    fun apply()
    fun onDismiss()
    fun setFocusItems(focusItems: List<CustomerFocusItem>?)

    fun setTargets(targets: List<TargetEntity>?)
    fun isValid():Boolean

    fun onRefresh()

}
