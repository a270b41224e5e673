/*
 * Adds one switch that makes the layout claim every touch gesture from its children.
 */
package cn.garvovia.hms.galtatix.api.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * A ConstraintLayout that, once [interceptTouch] is set, keeps touches from reaching its children
 * (read-only cards) while still handling clicks on itself.
 */
class InterceptConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var interceptTouch: Boolean = false

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Returning true sends the gesture to this layout's own onTouchEvent, so its click
        // listener still fires while the children receive nothing.
        return interceptTouch || super.onInterceptTouchEvent(ev)
    }
}
