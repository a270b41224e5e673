// Stand-in for haibin CalendarView's CalendarLayout (library not served): a vertical container for
// the calendar and the content below it.
package com.haibin.calendarview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Only stacks its children vertically here; CalendarLayout's dragging between the month and week
 * display is absent.
 */
class CalendarLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
    }
}
