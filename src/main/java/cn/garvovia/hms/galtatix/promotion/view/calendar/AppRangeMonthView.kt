/*
 * Renders month cells for range selection: selected days are joined into a band by rectangles
 * reaching toward selected neighbors, and the ends are rounded by circles. The shared radius is
 * two fifths of the smaller cell side, set in onPreviewHook, which also makes marked days draw as
 * outlined circles. The text paint depends on selection, today, current month, range and the
 * calendar's intercept rule.
 */
package cn.garvovia.hms.galtatix.promotion.view.calendar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import com.haibin.calendarview.RangeMonthView
import com.haibin.calendarview.Calendar

/**
 * 日历月份视图
 */
class AppRangeMonthView(context: Context?): RangeMonthView(context) {
    /**
     * Stays 0 until onPreviewHook runs, so shapes drawn before then have no height.
     */
    private var selectedRadius = 0

    override fun onDrawScheme(canvas: Canvas, calendar: Calendar, x: Int, y: Int, hasCalendarScheme: Boolean) {
        val cx = x + mItemWidth / 2
        val cy = y + mItemHeight / 2
        //绘制圆
        canvas.drawCircle(cx.toFloat(), cy.toFloat(), selectedRadius.toFloat(), mSchemePaint)
    }

    override fun onDrawSelected(
        canvas: Canvas,
        calendar: Calendar,
        x: Int,
        y: Int,
        hasScheme: Boolean,
        isSelectedPre: Boolean,
        isSelectedNext: Boolean
    ): Boolean {
        val cx = x + mItemWidth / 2
        val cy = y + mItemHeight / 2
        // Middle days get a full-width bar, a range end gets a left half-bar plus a circle, a
        // range start gets a right half-bar plus a circle, and a lone day gets only the circle.
        if (isSelectedPre){
            if (isSelectedNext){
                canvas.drawRect(x.toFloat(), cy - selectedRadius.toFloat(),
                    x.toFloat() + mItemWidth, cy + selectedRadius.toFloat(), mSelectedPaint)
            }else{
                canvas.drawRect(x.toFloat(), cy - selectedRadius.toFloat(), cx.toFloat(),
                    cy + selectedRadius.toFloat(), mSelectedPaint)
                canvas.drawCircle(cx.toFloat(), cy.toFloat(), selectedRadius.toFloat(), mSelectedPaint)
            }
        }else{
            if (isSelectedNext){
                canvas.drawRect(cx.toFloat(), cy - selectedRadius.toFloat(),
                    x.toFloat() + mItemWidth, cy + selectedRadius.toFloat(), mSelectedPaint)
            }
            canvas.drawCircle(cx.toFloat(), cy.toFloat(), selectedRadius.toFloat(), mSelectedPaint)
        }
        return false
    }

    override fun onDrawText(
        canvas: Canvas,
        calendar: Calendar,
        x: Int,
        y: Int,
        hasScheme: Boolean,
        isSelected: Boolean
    ) {
        val baseLine = mTextBaseLine + y
        val cx = x + mItemWidth / 2
        //是否在范围内
        val isInRange = isInRange(calendar)
        // True for days the intercept listener lets through; with DateInterceptor, these are days
        // not after today.
        val isNoCurrentMonth = !onCalendarIntercept(calendar)

        when {
            isSelected -> {
                //选中日期
                canvas.drawText(calendar.day.toString(),
                    cx.toFloat(), baseLine.toFloat(), mSelectTextPaint)
            }
            hasScheme -> {
                //标记日期
                canvas.drawText(calendar.day.toString(),
                    cx.toFloat(),
                    baseLine.toFloat(),
                    if (calendar.isCurrentDay) mCurDayTextPaint else if (calendar.isCurrentMonth && isInRange && isNoCurrentMonth) mSchemeTextPaint else mOtherMonthTextPaint)
            }
            else -> {
                canvas.drawText(calendar.day.toString(), cx.toFloat(),
                    baseLine.toFloat(),
                    if (calendar.isCurrentDay) mCurDayTextPaint else if (calendar.isCurrentMonth && isInRange
                        && isNoCurrentMonth) mCurMonthTextPaint else mOtherMonthTextPaint)
            }
        }
    }

    override fun onPreviewHook() {
        // Integer math: a smaller side of 55 gives 55 / 5 * 2 = 22.
        selectedRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2
        // Turns marked-day circles into outlines instead of fills.
        mSchemePaint.style = Paint.Style.STROKE
    }

}
