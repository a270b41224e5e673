/*
 * Click handler that calls onRefresh on the bind's owner; it is a no-op without an owner.
 */
package cn.garvovia.hms.galtatix.promotion.feature.visit

import android.view.View

class TimeClickListener(
    private val bind: EditBind,
) : (View) -> Unit {
    override fun invoke(view: View) {
        bind.owner?.onRefresh()
    }
}
