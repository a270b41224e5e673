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
        private fun dpToPx(context: Context, dp: Float): Int {
            val density = context.resources.displayMetrics.density
            // Rounds to the nearest pixel: 7dp at density 2.75 gives 19.25 + 0.5, so 19px.
            return (dp * density + 0.5f).toInt()
        }
    }

    private val titleY = dpToPx(context, 7f).toFloat()
    private val schemeOffset = dpToPx(context, 4f)

    private val schemeTextY: Float

    init {
        dayPaint.textSize = dpToPx(context, 8f).toFloat()
        // Alpha byte is zero, so this colour is fully transparent.
        dayPaint.color = 0x0001
        dayPaint.isAntiAlias = true
        dayPaint.isFakeBoldText = true
        headerPaint.isAntiAlias = true
        headerPaint.style = Paint.Style.FILL
        headerPaint.textAlign = Paint.Align.CENTER
        headerPaint.isFakeBoldText = true
        val metrics = headerPaint.fontMetrics
        val textHeight = metrics.bottom - metrics.top;
        // Baseline that centres header text about titleY, plus 1dp.
        schemeTextY = titleY - metrics.descent + textHeight/2 + dpToPx(context, 1f)
    }

    override fun B(canvas: Canvas, calendar: b_2, x: Int, y: Int) {
    }

    /**
     * 绘制圆形背景
     */
    override fun C(
        canvas: Canvas,
        calendar: b_2?,
        x: Int,
        y: Int,
        hasScheme: Boolean
    ): Boolean {
        // Changes the shared paint's style, which also applies wherever else i is used.
        i.style = Paint.Style.FILL
        canvas.drawCircle(
            x.toFloat() + q / 2f,
            y.toFloat() + p / 2f,
            (q - schemeOffset).toFloat() / 2,
            i
        )
        // True lets D draw the text afterwards with isSelected set.
        return true
    }

    /**
     * 绘制日期文字
     */
    override fun D(
        canvas: Canvas,
        calendar: b_2,
        x: Int,
        y: Int,
        hasScheme: Boolean,
        isSelected: Boolean
    ) {
        val cx = x + q / 2
        // Day number is raised by a sixth of p above the cell top before r is added.
        val plusY = y - p / 6
        val isInRange = e(calendar)

        val textBaseX = cx.toFloat()
        val textBaseY = plusY.toFloat()
        val schemeBaseX = cx.toFloat()
        val schemeBaseY = y.toFloat()
        // Days that are not selected, have no scheme and fail E() get no text.
        when {
            isSelected -> {
                // 选中日期
                canvas.drawText(calendar.m().toString(), textBaseX, textBaseY + r, k)
                canvas.drawText(calendar.q(), schemeBaseX, schemeBaseY + r + p / 10, e)
            }
            hasScheme -> {
                // Sets the shared paint j to green on every draw of a scheme day.
                j.color = Color.GREEN
                canvas.drawText(calendar.m().toString(), textBaseX, textBaseY + r, if (calendar.E() && isInRange) j else c)
                canvas.drawText(calendar.q(), schemeBaseX, schemeBaseY + r + p / 10, d)
            }
            calendar.E() -> {
                canvas.drawText(
                    calendar.m().toString(), textBaseX, textBaseY + r, if (calendar.D()) l
                    else if (calendar.E() && isInRange) b
                    else c
                )
                canvas.drawText(calendar.q(), schemeBaseX, schemeBaseY + r + p / 10,
                    if (calendar.D() && isInRange) m
                    else if (calendar.E()) d
                    else f)
            }
        }
    }
}
