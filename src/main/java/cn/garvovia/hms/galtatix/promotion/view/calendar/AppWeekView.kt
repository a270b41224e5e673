/*
 * Draws each day cell of a week row for the calendar library's WeekView: a filled circle behind
 * the selected day, and a label that is either the day number or a localized today string.
 * onPreviewHook sets the circle radius and the paint colours, and onDrawSelected and onDrawText
 * then read them for each cell. The companion's todayYear, todayMonth and todayDay are shared by
 * every instance and decide which dates get the future colour, so they must be set before drawing.
 */
package cn.garvovia.hms.galtatix.promotion.view.calendar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint

import cn.garvovia.hms.galtatix.promotion.R

import com.haibin.calendarview.WeekView


import com.haibin.calendarview.Calendar

class AppWeekView @JvmOverloads constructor(context: Context) :
    WeekView(context) {

    /**
     * These static fields start at 0, so until they are assigned any date with a positive year
     * counts as after today.
     */
    companion object {
        var todayDay: Int = 0
        var todayMonth: Int = 0
        var todayYear: Int = 0

        /**
         * Compares year, then month, then day, and returns true only when the date is strictly
         * later; the same day as today yields false.
         */
        fun isAfterToday(calendar: Calendar) = calendar.year > todayYear ||
                calendar.year == todayYear && calendar.month > todayMonth ||
                calendar.year == todayYear && calendar.month == todayMonth && calendar.day > todayDay
    }

    private val todayStr: String by lazy {
        context.getString(R.string.promotion_calendar_today)
    }
    private val todayNoSchemeColor: Int by lazy {
        context.resources.getColor(cn.garvovia.hms.galtatix.common.R.color.common_text_black_alpha65)
    }
    private val normalTextColor: Int by lazy {
        context.resources.getColor(cn.garvovia.hms.galtatix.common.R.color.common_text_646566)
    }
    private val futureTextColor: Int by lazy {
        context.resources.getColor(cn.garvovia.hms.galtatix.common.R.color.common_text_c8c9cc)
    }
    private val selectTextColor: Int by lazy {
        context.resources.getColor(cn.garvovia.hms.galtatix.common.R.color.common_text_5900ac)
    }
    private val selectBgColor: Int by lazy {
        context.resources.getColor(cn.garvovia.hms.galtatix.common.R.color.common_text_eeebff)
    }
    private val schemeTextColor: Int by lazy {
        context.resources.getColor(cn.garvovia.hms.galtatix.common.R.color.common_text_5900ac)
    }
    private var radius = 0f
    private var selectBgPaint = Paint()

    /**
     * For a cell 100 px wide and 80 px high, the radius becomes 80 / 3 = 26, which is stored as
     * 26f.
     */
    override fun onPreviewHook() {
        // Circle radius is a third of one of the two cell dimensions chosen by mItemWidth.coerceAtMost(mItemHeight);
        // integer division happens before the conversion to Float.
        radius = (mItemWidth.coerceAtMost(mItemHeight) / 3).toFloat()
        selectBgPaint.color = selectBgColor
        mSelectedPaint.color = selectBgColor
        mSelectTextPaint.color = selectTextColor
        mCurMonthTextPaint.color = normalTextColor
        // mOtherMonthTextPaint gets the future colour because onDrawText uses it for dates after
        // today, not for other months.
        mOtherMonthTextPaint.color = futureTextColor
        mSchemeTextPaint.color = schemeTextColor
    }

    override fun onDrawSelected(canvas: Canvas, calendar: Calendar, x: Int, hasScheme: Boolean): Boolean {
        // x is the cell's left edge, so x = 200 with a 100 px wide cell gives cx = 250; cy is half
        // the row height.
        val cx = x.toFloat() + (mItemWidth shr 1)
        val cy = (mItemHeight shr 1).toFloat()
        canvas.drawCircle(cx, cy, radius, mSelectedPaint)
        // onDrawScheme is empty, so no scheme mark is drawn on any cell.
        return false
    }

    override fun onDrawScheme(
        canvas: Canvas,
        calendar: Calendar,
        x: Int
    ) {

    }

    override fun onDrawText(
        canvas: Canvas,
        calendar: Calendar,
        x: Int,
        hasScheme: Boolean,
        isSelected: Boolean
    ) {
        // mTextBaseLine is used as the shared text baseline, so every label in the row sits on the same line.
        val cy: Float = mTextBaseLine

        val cx = x.toFloat() + (mItemWidth shr 1)
        // The current day shows the today label instead of its number, even when it is selected or
        // has a scheme.
        val text = when (calendar.isCurrentDay) {
            true -> todayStr
            else -> calendar.day.toString()
        }
        when {
            // Paints are chosen in this order of priority: selected, then scheme, then today, then
            // past or future according to isAfterToday.
            isSelected -> canvas.drawText(text, cx, cy, mSelectTextPaint)
            hasScheme -> canvas.drawText(text, cx, cy, mSchemeTextPaint)
            else -> when {
                calendar.isCurrentDay -> {
                    // Recolouring mCurMonthTextPaint here persists: after today is drawn, later non-future cells
                    // also use todayNoSchemeColor until onPreviewHook() runs again.
                    mCurMonthTextPaint.color = todayNoSchemeColor
                    canvas.drawText(text, cx, cy, mCurMonthTextPaint)
                }
                else -> canvas.drawText(text, cx, cy, if (isAfterToday(calendar)) mOtherMonthTextPaint else mCurMonthTextPaint)
            }
        }
    }
}
