// Stand-in for haibin CalendarView's BaseView (library not served): the cell metrics and paints a
// custom day view draws with.
package com.haibin.calendarview

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.view.View

abstract class BaseView(context: Context?) : View(context) {
    protected var mItemWidth: Int = 0
    protected var mItemHeight: Int = 0
    protected var mTextBaseLine: Float = 0f

    /**
     * These paints get fixed colours and text sizes here, whereas in the library they take the
     * colours and sizes set on the CalendarView's XML attributes.
     */
    protected var mCurMonthTextPaint = textPaint(Color.parseColor("#333333"))
    protected var mOtherMonthTextPaint = textPaint(Color.parseColor("#C8C9CC"))
    protected var mSchemeTextPaint = textPaint(Color.parseColor("#5900AC"))
    protected var mSelectTextPaint = textPaint(Color.WHITE)
    protected var mCurDayTextPaint = textPaint(Color.parseColor("#5900AC"))
    protected var mCurMonthLunarTextPaint = textPaint(Color.parseColor("#999999"), 10f)
    protected var mOtherMonthLunarTextPaint = textPaint(Color.parseColor("#DDDDDD"), 10f)
    protected var mSelectedLunarTextPaint = textPaint(Color.WHITE, 10f)
    protected var mCurDayLunarTextPaint = textPaint(Color.parseColor("#5900AC"), 10f)
    protected var mSchemePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = Color.parseColor("#FFA700")
    }
    protected var mSelectedPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = Color.parseColor("#EEEBFF")
    }

    internal var calendarView: CalendarView? = null

    private fun textPaint(c: Int, sp: Float = 14f) = Paint().apply {
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
        color = c
        textSize = sp * context.resources.displayMetrics.scaledDensity
    }

    /** Called after the metrics are known and before drawing; set paint colours here. */
    open fun onPreviewHook() {}

    internal fun measureCells(width: Int, height: Int) {
        mItemWidth = width / 7
        mItemHeight = height
        val fm = mCurMonthTextPaint.fontMetrics
        mTextBaseLine = height / 2f - fm.descent + (fm.bottom - fm.top) / 2
    }

    /** Whether [calendar] lies inside the range set by CalendarView.setRange. */
    protected fun isInRange(calendar: Calendar): Boolean = calendarView?.isInRange(calendar) ?: true

    /** Whether the CalendarView's intercept listener keeps [calendar] from being picked. */
    protected fun onCalendarIntercept(calendar: Calendar): Boolean = calendarView?.isIntercepted(calendar) ?: false
}
