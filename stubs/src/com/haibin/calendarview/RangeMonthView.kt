// Stand-in for haibin CalendarView's RangeMonthView (library not served): draws a month through the
// onDraw* hooks with a picked range; the first tap starts a range, the next one ends it (reported by
// CalendarView's OnCalendarRangeSelectListener).
package com.haibin.calendarview

import android.content.Context
import android.graphics.Canvas

abstract class RangeMonthView(context: Context?) : BaseMonthView(context) {

    abstract fun onDrawSelected(canvas: Canvas, calendar: Calendar, x: Int, y: Int, hasScheme: Boolean,
                                isSelectedPre: Boolean, isSelectedNext: Boolean): Boolean

    abstract fun onDrawScheme(canvas: Canvas, calendar: Calendar, x: Int, y: Int, isSelected: Boolean)

    abstract fun onDrawText(canvas: Canvas, calendar: Calendar, x: Int, y: Int, hasScheme: Boolean, isSelected: Boolean)

    override fun onDraw(canvas: Canvas) {
        val owner = calendarView ?: return
        days.forEachIndexed { i, calendar ->
            val x = cellX(i)
            val y = cellY(i)
            val hasScheme = owner.markScheme(calendar)
            val isSelected = owner.inPickedRange(calendar)
            var drawScheme = !isSelected
            if (isSelected) {
                drawScheme = onDrawSelected(canvas, calendar, x, y, hasScheme,
                    owner.inPickedRange(calendar.plusDays(-1)), owner.inPickedRange(calendar.plusDays(1)))
            }
            if (hasScheme && drawScheme) onDrawScheme(canvas, calendar, x, y, isSelected)
            onDrawText(canvas, calendar, x, y, hasScheme, isSelected)
        }
    }

    override fun onDayTapped(calendar: Calendar) {
        calendarView?.onRangeDayClick(calendar)
    }
}
