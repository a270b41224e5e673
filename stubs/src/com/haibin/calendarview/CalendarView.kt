// Stand-in for haibin CalendarView's CalendarView (library not served): a week-mode calendar (week
// bar + one swipeable week row drawn by the WeekView class set with setWeekView), with scheme
// dates, a selectable range, selection/intercept/week-change listeners.
package com.haibin.calendarview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

open class CalendarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    interface OnCalendarSelectListener {
        fun onCalendarOutOfRange(calendar: Calendar?)
        fun onCalendarSelect(calendar: Calendar, isClick: Boolean)
    }

    interface OnCalendarInterceptListener {
        fun onCalendarIntercept(calendar: Calendar): Boolean
        fun onCalendarInterceptClick(calendar: Calendar, isClick: Boolean)
    }

    fun interface OnWeekChangeListener {
        fun onWeekChange(weekCalendars: List<Calendar>)
    }

    private val today = java.util.Calendar.getInstance()
    val curYear: Int get() = today.get(java.util.Calendar.YEAR)
    val curMonth: Int get() = today.get(java.util.Calendar.MONTH) + 1
    val curDay: Int get() = today.get(java.util.Calendar.DAY_OF_MONTH)

    internal var schemeDate: Map<String, Calendar> = emptyMap()
    internal var selected: Calendar? = null
    private var minDate: Calendar? = null
    private var maxDate: Calendar? = null

    private var selectListener: OnCalendarSelectListener? = null
    private var interceptListener: OnCalendarInterceptListener? = null
    private var weekChangeListener: OnWeekChangeListener? = null

    /** First day (Sunday) of the week shown. */
    private var weekStart: java.util.Calendar = startOfWeek(java.util.Calendar.getInstance())
    private val weekContainer = FrameLayout(context)
    private var weekView: WeekView? = null

    init {
        val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val bar = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        listOf("日", "一", "二", "三", "四", "五", "六").forEach {
            bar.addView(TextView(context).apply {
                text = it
                gravity = Gravity.CENTER
                setPadding(0, 8, 0, 8)
            }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        content.addView(bar)
        content.addView(weekContainer)
        // Child 0 is the week bar block; callers may shift it with a top margin.
        addView(content, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setWeekView(cls: Class<*>) {
        val view = cls.getConstructor(Context::class.java).newInstance(context) as WeekView
        view.calendarView = this
        weekContainer.removeAllViews()
        weekContainer.addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        weekView = view
        showWeek(weekStart, false)
    }

    fun setSchemeDate(map: Map<String, Calendar>?) {
        schemeDate = map ?: emptyMap()
        weekView?.invalidate()
    }

    fun setRange(minYear: Int, minMonth: Int, minDay: Int, maxYear: Int, maxMonth: Int, maxDay: Int) {
        minDate = Calendar().apply { year = minYear; month = minMonth; day = minDay }
        maxDate = Calendar().apply { year = maxYear; month = maxMonth; day = maxDay }
    }

    fun setOnCalendarSelectListener(listener: OnCalendarSelectListener?) {
        selectListener = listener
    }

    fun setOnCalendarInterceptListener(listener: OnCalendarInterceptListener?) {
        interceptListener = listener
    }

    fun setOnWeekChangeListener(listener: OnWeekChangeListener?) {
        weekChangeListener = listener
    }

    /** Shows the current week and selects today. */
    fun scrollToCurrent() {
        showWeek(startOfWeek(java.util.Calendar.getInstance()), true)
        val current = Calendar.of(java.util.Calendar.getInstance())
        selected = current
        selectListener?.onCalendarSelect(current, false)
        weekView?.invalidate()
    }

    internal fun isInRange(calendar: Calendar): Boolean {
        val min = minDate
        val max = maxDate
        return (min == null || calendar >= min) && (max == null || calendar <= max)
    }

    internal fun onDayClick(calendar: Calendar) {
        interceptListener?.let {
            if (it.onCalendarIntercept(calendar)) {
                it.onCalendarInterceptClick(calendar, true)
                return
            }
        }
        if (!isInRange(calendar)) {
            selectListener?.onCalendarOutOfRange(calendar)
            return
        }
        selected = calendar
        selectListener?.onCalendarSelect(calendar, true)
        weekView?.invalidate()
    }

    /** Moves the shown week by [offset] weeks, staying inside the range. */
    internal fun moveWeek(offset: Int) {
        val start = (weekStart.clone() as java.util.Calendar).apply {
            add(java.util.Calendar.DAY_OF_MONTH, 7 * offset)
        }
        val days = daysOf(start)
        val min = minDate
        val max = maxDate
        if (min != null && days.last() < min) return
        if (max != null && days.first() > max) return
        showWeek(start, true)
    }

    private fun showWeek(start: java.util.Calendar, notify: Boolean) {
        weekStart = start
        val days = daysOf(start)
        weekView?.let {
            it.week = days
            it.invalidate()
        }
        if (notify) weekChangeListener?.onWeekChange(days)
    }

    private fun daysOf(start: java.util.Calendar): List<Calendar> {
        val c = start.clone() as java.util.Calendar
        return (0 until 7).map {
            Calendar.of(c).also { c.add(java.util.Calendar.DAY_OF_MONTH, 1) }
        }
    }

    private fun startOfWeek(c: java.util.Calendar): java.util.Calendar =
        (c.clone() as java.util.Calendar).apply {
            set(java.util.Calendar.HOUR_OF_DAY, 0)
            set(java.util.Calendar.MINUTE, 0)
            set(java.util.Calendar.SECOND, 0)
            set(java.util.Calendar.MILLISECOND, 0)
            add(java.util.Calendar.DAY_OF_MONTH, java.util.Calendar.SUNDAY - get(java.util.Calendar.DAY_OF_WEEK))
        }
}
