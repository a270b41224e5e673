package cn.garvovia.hms.galtatix.promotion.view.calendar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint

import cn.garvovia.hms.galtatix.promotion.R

import com.haibin.calendarview.WeekView

import qh.u_2

import ta.b_2

class AppWeekView @JvmOverloads constructor(context: Context) :
    WeekView(context) {

    companion object {
        var todayDay: Int = 0
        var todayMonth: Int = 0
        var todayYear: Int = 0

        /**
         * Compares year, then month, then day lexicographically against the cached today fields;
         * returns false for today itself. With all fields at zero, every positive year counts as
         * after today.
         */
        fun isAfterToday(calendar: b_2) = calendar.A() > todayYear ||
                calendar.A() == todayYear && calendar.s() > todayMonth ||
                calendar.A() == todayYear && calendar.s() == todayMonth && calendar.m() > todayDay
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

    override fun j() {
        // Circle radius is a third of one of the two cell dimensions chosen by u_2.B(q, p);
        // integer division happens before the conversion to Float.
        radius = (u_2.B(q, p) / 3).toFloat()
        selectBgPaint.color = selectBgColor
        i.color = selectBgColor
        k.color = selectTextColor
        b.color = normalTextColor
        c.color = futureTextColor
        j.color = schemeTextColor
    }

    /**
     * Returning false after drawing the selected background circle centred in the cell; the text
     * pass still runs through C.
     */
    override fun B(canvas: Canvas, calendar: b_2, x: Int, hasScheme: Boolean): Boolean {
        val cx = x.toFloat() + (q shr 1)
        val cy = (p shr 1).toFloat()
        canvas.drawCircle(cx, cy, radius, i)
        return false
    }

    override fun A(
        canvas: Canvas,
        calendar: b_2,
        x: Int
    ) {

    }

    override fun C(
        canvas: Canvas,
        calendar: b_2,
        x: Int,
        hasScheme: Boolean,
        isSelected: Boolean
    ) {
        // r is used as the shared text baseline, so every label in the row sits on the same line.
        val cy: Float = r

        val cx = x.toFloat() + (q shr 1)
        // Today's cell shows the localized "today" label in place of the day number.
        val text = when (calendar.D()) {
            true -> todayStr
            else -> calendar.m().toString()
        }
        when {
            isSelected -> canvas.drawText(text, cx, cy, k)
            hasScheme -> canvas.drawText(text, cx, cy, j)
            else -> when {
                calendar.D() -> {
                    // Recolouring b here persists: after today is drawn, later non-future cells
                    // also use todayNoSchemeColor until j() runs again.
                    b.color = todayNoSchemeColor
                    canvas.drawText(text, cx, cy, b)
                }
                else -> canvas.drawText(text, cx, cy, if (isAfterToday(calendar)) c else b)
            }
        }
    }
}
