// Stand-in for haibin CalendarView's WeekView (library not served): draws one week row through the
// onDraw* hooks and reports taps to the owning CalendarView.
package com.haibin.calendarview

import android.content.Context
import android.graphics.Canvas
import android.view.MotionEvent

abstract class WeekView(context: Context) : BaseView(context) {

    internal var week: List<Calendar> = emptyList()

    abstract fun onDrawSelected(canvas: Canvas, calendar: Calendar, x: Int, hasScheme: Boolean): Boolean

    abstract fun onDrawScheme(canvas: Canvas, calendar: Calendar, x: Int)

    abstract fun onDrawText(canvas: Canvas, calendar: Calendar, x: Int, hasScheme: Boolean, isSelected: Boolean)

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        measureCells(w, h)
        onPreviewHook()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height is fixed at 52dp and the height spec is ignored, while the library takes row
        // height from the calendar's item height setting.
        val h = (52 * resources.displayMetrics.density).toInt()
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), h)
    }

    override fun onDraw(canvas: Canvas) {
        val owner = calendarView ?: return
        week.forEachIndexed { i, calendar ->
            val x = i * mItemWidth
            val hasScheme = owner.markScheme(calendar)
            val isSelected = calendar == owner.selected
            var drawScheme = true
            if (isSelected) {
                drawScheme = onDrawSelected(canvas, calendar, x, hasScheme)
            }
            if (hasScheme && drawScheme) onDrawScheme(canvas, calendar, x)
            onDrawText(canvas, calendar, x, hasScheme, isSelected)
        }
    }

    private var downX = 0f

    /**
     * In the library a week row does not read swipes itself, because its week ViewPager turns the
     * weeks.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> downX = event.x
            MotionEvent.ACTION_UP -> {
                val dx = event.x - downX
                val slop = 48 * resources.displayMetrics.density
                // A horizontal swipe changes the week; a tap selects the day under it.
                if (dx > slop) {
                    calendarView?.moveWeek(-1)
                } else if (dx < -slop) {
                    calendarView?.moveWeek(1)
                } else if (mItemWidth > 0) {
                    val index = (event.x / mItemWidth).toInt()
                    week.getOrNull(index)?.let { calendarView?.onDayClick(it) }
                    performClick()
                }
            }
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()
}
