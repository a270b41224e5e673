/*
 * A LinearLayout with the same touch switch, so that a whole row can be made inert for its
 * children.
 */
package cn.garvovia.hms.galtatix.api.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout

/**
 * A LinearLayout that, once [interceptTouch] is set, keeps touches from reaching its children
 * (read-only cards) while still handling clicks on itself.
 */
class InterceptLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var interceptTouch: Boolean = false

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // While the switch is set, every gesture is taken at ACTION_DOWN, so child views get no
        // events and only this layout's own listeners respond.
        return interceptTouch || super.onInterceptTouchEvent(ev)
    }
}
