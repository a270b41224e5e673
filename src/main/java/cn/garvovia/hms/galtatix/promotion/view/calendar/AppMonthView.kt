/*
 * Renders one month-grid cell for the library: a filled circle behind the selected day, the day
 * number raised above the cell's text baseline, and the scheme text lowered below it. Pixel sizes
 * are converted from dp once, at construction. onDrawScheme draws nothing, so a marked day shows
 * only through the paint chosen in onDrawText, which applies to selected days, marked days and
 * days of the current month.
 */
package cn.garvovia.hms.galtatix.promotion.view.calendar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.haibin.calendarview.MonthView
import com.haibin.calendarview.Calendar

class AppMonthView(context: Context) : MonthView(context) {
    private val dayPaint = Paint()
    private val headerPaint = Paint()

    companion object {
        // Rounds to the nearest pixel: 7dp at density 2.75 gives 19.25 + 0.5, truncated to 19.
        private fun dpToPx(context: Context, dp: Float): Int {
            val density = context.resources.displayMetrics.density
            return (dp * density + 0.5f).toInt()
        }
    }

    private val titleY = dpToPx(context, 7f).toFloat()
    /**
     * Subtracted from the cell width so the selected circle leaves a gap at the cell edges.
     */
    private val schemeOffset = dpToPx(context, 4f)

    private val schemeTextY: Float

    init {
        dayPaint.textSize = dpToPx(context, 8f).toFloat()
        dayPaint.color = 0x0001
        dayPaint.isAntiAlias = true
        dayPaint.isFakeBoldText = true
        headerPaint.isAntiAlias = true
        headerPaint.style = Paint.Style.FILL
        headerPaint.textAlign = Paint.Align.CENTER
        headerPaint.isFakeBoldText = true
        val metrics = headerPaint.fontMetrics
        val textHeight = metrics.bottom - metrics.top;
        // Uses the header paint's default text size, since none is set on it, placing the text
        // centered about titleY plus 1dp.
        schemeTextY = titleY - metrics.descent + textHeight/2 + dpToPx(context, 1f)
    }

    override fun onDrawScheme(canvas: Canvas, calendar: Calendar, x: Int, y: Int) {
    }

    /**
     * 绘制圆形背景
     */
    override fun onDrawSelected(
        canvas: Canvas,
        calendar: Calendar,
        x: Int,
        y: Int,
        hasScheme: Boolean
    ): Boolean {
        // Forces a fill style on the shared selected paint before every circle.
        mSelectedPaint.style = Paint.Style.FILL
        // The radius is half of the cell width minus the offset: a width of 100 with an offset of
        // 11 gives 44.5.
        canvas.drawCircle(
            x.toFloat() + mItemWidth / 2f,
            y.toFloat() + mItemHeight / 2f,
            (mItemWidth - schemeOffset).toFloat() / 2,
            mSelectedPaint
        )
        return true
    }

    /**
     * 绘制日期文字
     */
    override fun onDrawText(
        canvas: Canvas,
        calendar: Calendar,
        x: Int,
        y: Int,
        hasScheme: Boolean,
        isSelected: Boolean
    ) {
        val cx = x + mItemWidth / 2
        // Day number is raised by a sixth of mItemHeight above the cell top before mTextBaseLine is added.
        val plusY = y - mItemHeight / 6
        val isInRange = isInRange(calendar)

        val textBaseX = cx.toFloat()
        // With mItemHeight 60, the day baseline is y - 10 + mTextBaseLine, and the scheme baseline
        // is y + 6 + mTextBaseLine.
        val textBaseY = plusY.toFloat()
        val schemeBaseX = cx.toFloat()
        val schemeBaseY = y.toFloat()
        // The first matching case wins: selected, then marked, then current month. An unmarked,
        // unselected day outside the current month is not drawn at all.
        when {
            isSelected -> {
                // 选中日期
                canvas.drawText(calendar.day.toString(), textBaseX, textBaseY + mTextBaseLine, mSelectTextPaint)
                canvas.drawText(calendar.scheme, schemeBaseX, schemeBaseY + mTextBaseLine + mItemHeight / 10, mSelectedLunarTextPaint)
            }
            hasScheme -> {
                // Resets the shared scheme paint to green on every draw, overriding any color
                // configured for it.
                mSchemeTextPaint.color = Color.GREEN
                // The marked color is used only for current-month days inside the range; other
                // days use the other-month paint.
                canvas.drawText(calendar.day.toString(), textBaseX, textBaseY + mTextBaseLine, if (calendar.isCurrentMonth && isInRange) mSchemeTextPaint else mOtherMonthTextPaint)
                canvas.drawText(calendar.scheme, schemeBaseX, schemeBaseY + mTextBaseLine + mItemHeight / 10, mCurMonthLunarTextPaint)
            }
            calendar.isCurrentMonth -> {
                // Today always uses the current-day paint, even out of range; other days of the
                // current month need to be in range to get the normal paint.
                canvas.drawText(
                    calendar.day.toString(), textBaseX, textBaseY + mTextBaseLine, if (calendar.isCurrentDay) mCurDayTextPaint
                    else if (calendar.isCurrentMonth && isInRange) mCurMonthTextPaint
                    else mOtherMonthTextPaint
                )
                canvas.drawText(calendar.scheme, schemeBaseX, schemeBaseY + mTextBaseLine + mItemHeight / 10,
                    if (calendar.isCurrentDay && isInRange) mCurDayLunarTextPaint
                    else if (calendar.isCurrentMonth) mCurMonthLunarTextPaint
                    else mOtherMonthLunarTextPaint)
            }
        }
    }
}
