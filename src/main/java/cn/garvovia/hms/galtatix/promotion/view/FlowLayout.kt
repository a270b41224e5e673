/*
 * A FlexboxLayout subclass whose only change is forcing wrap.
 */
package cn.garvovia.hms.galtatix.promotion.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout

/**
 * Lays its children out in rows, wrapping to a new row when one is full (the task card's service
 * project tags).
 */
class FlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FlexboxLayout(context, attrs, defStyleAttr) {

    init {
        // init runs after the FlexboxLayout constructor has read XML attributes, so this overrides
        // any flexWrap set in a layout file.
        flexWrap = FlexWrap.WRAP
    }
}
