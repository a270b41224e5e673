// Stand-in for haibin CalendarView's MonthView (library not served): draws a month through the onDraw*
// hooks; a tap picks one day (reported by CalendarView's OnCalendarSelectListener).
package com.haibin.calendarview

import android.content.Context
import android.graphics.Canvas

abstract class MonthView(context: Context?) : BaseMonthView(context) {

    abstract fun onDrawSelected(canvas: Canvas, calendar: Calendar, x: Int, y: Int, hasScheme: Boolean): Boolean

    abstract fun onDrawScheme(canvas: Canvas, calendar: Calendar, x: Int, y: Int)

    abstract fun onDrawText(canvas: Canvas, calendar: Calendar, x: Int, y: Int, hasScheme: Boolean, isSelected: Boolean)

    override fun onDraw(canvas: Canvas) {
        val owner = calendarView ?: return
        days.forEachIndexed { i, calendar ->
            val x = cellX(i)
            val y = cellY(i)
            val hasScheme = owner.markScheme(calendar)
            val isSelected = calendar == owner.selected
            var drawScheme = !isSelected
            if (isSelected) drawScheme = onDrawSelected(canvas, calendar, x, y, hasScheme)
            if (hasScheme && drawScheme) onDrawScheme(canvas, calendar, x, y)
            onDrawText(canvas, calendar, x, y, hasScheme, isSelected)
        }
    }

    override fun onDayTapped(calendar: Calendar) {
        calendarView?.onDayClick(calendar)
    }
}
