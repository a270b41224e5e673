/*
 * Click handler that calls onDismiss on the bind's owner, or does nothing while owner is null.
 */
package cn.garvovia.hms.galtatix.promotion.feature.visit

import android.view.View

class SecondaryClickListener(
    private val bind: EditBind,
) : (View) -> Unit {

    override fun invoke(view: View) {
        bind.owner?.onDismiss()
    }
}
