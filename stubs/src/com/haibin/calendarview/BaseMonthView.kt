// Stand-in for haibin CalendarView's BaseMonthView (library not served): lays out one month as six rows
// of seven days (Sunday first, with the neighbouring months' days filling the first and last rows),
// swipes to the previous/next month and hands taps to the owning CalendarView.
package com.haibin.calendarview

import android.content.Context
import android.view.MotionEvent

abstract class BaseMonthView(context: Context?) : BaseView(context) {

    internal var days: List<Calendar> = emptyList()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        measureCells(w, h / ROWS)
        onPreviewHook()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), ROWS * (52 * resources.displayMetrics.density).toInt())
    }

    /** The cell's left and top edges for the day at [index]. */
    protected fun cellX(index: Int) = index % 7 * mItemWidth
    protected fun cellY(index: Int) = index / 7 * mItemHeight

    internal abstract fun onDayTapped(calendar: Calendar)

    private var downX = 0f

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> downX = event.x
            MotionEvent.ACTION_UP -> {
                val dx = event.x - downX
                val slop = 48 * resources.displayMetrics.density
                if (dx > slop) {
                    calendarView?.moveMonth(-1)
                } else if (dx < -slop) {
                    calendarView?.moveMonth(1)
                } else if (mItemWidth > 0 && mItemHeight > 0) {
                    val index = (event.y / mItemHeight).toInt() * 7 + (event.x / mItemWidth).toInt()
                    days.getOrNull(index)?.let { onDayTapped(it) }
                    performClick()
                }
            }
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    companion object {
        const val ROWS = 6
    }
}
