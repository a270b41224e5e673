/*
 * Replaces a view in its parent with a new PageRefreshLayout that holds it, keeping the view's id,
 * index and layout params.
 */
package app.widget

import android.view.View
import android.view.ViewGroup
import com.drake.brv.PageRefreshLayout

fun View.wrapWithPageRefresh(loadMoreEnabled: Boolean = true, stateEnabled: Boolean = true): PageRefreshLayout
{
    val  context = this.context
    // The view must already sit in a ViewGroup parent; the cast below throws otherwise.
    val  target = PageRefreshLayout(context)
    (parent as ViewGroup).let { parent ->
        target.id = this.id
        val index = parent.indexOfChild(this)
        val params = layoutParams
        // The view is removed before wrapping because a view can have only one parent.
        parent.removeView(this)
        target.l(this)
        parent.addView(target, index, params)
        target.A0(loadMoreEnabled)
        target.setStateEnabled(stateEnabled)
        target.k1()
        return target
    }
}
