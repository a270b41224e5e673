/*
 * Click handler that calls apply on the bind's current owner; does nothing while owner is null.
 */
package cn.garvovia.hms.galtatix.promotion.feature.visit

import android.view.View

class ApplyClickListener(
    private val bind: EditBind,
) : (View) -> Unit {

    override fun invoke(view: View) {
        bind.owner?.apply()
    }
}
