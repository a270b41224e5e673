// Stand-in for haibin CalendarView's CalendarView (library not served): a week bar, one swipeable week
// row drawn by the WeekView class set with setWeekView and, once setMonthView names one, a swipeable
// month drawn by a MonthView (one picked day) or RangeMonthView (a picked range); scheme dates, a
// selectable date range, selection/range/intercept/week-change listeners.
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

    interface OnCalendarRangeSelectListener {
        /** [calendar] starts the range (isEnd false) or ends it (isEnd true). */
        fun onCalendarRangeSelect(calendar: Calendar, isEnd: Boolean)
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
    private var rangeSelectListener: OnCalendarRangeSelectListener? = null

    /** The picked range of a RangeMonthView: its first day, and its last once picked. */
    internal var rangeStart: Calendar? = null
    internal var rangeEnd: Calendar? = null

    /** First day (Sunday) of the week shown. */
    private var weekStart: java.util.Calendar = startOfWeek(java.util.Calendar.getInstance())
    private val weekContainer = FrameLayout(context)
    private var weekView: WeekView? = null
    private val monthContainer = FrameLayout(context)
    private var monthView: BaseMonthView? = null

    /** First day of the month shown by the month view. */
    private var monthStart: java.util.Calendar = startOfMonth(java.util.Calendar.getInstance())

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
        content.addView(monthContainer)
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

    /** Shows a month drawn by [cls], a MonthView or RangeMonthView with a (Context) constructor. */
    fun setMonthView(cls: Class<*>) {
        val view = cls.getConstructor(Context::class.java).newInstance(context) as BaseMonthView
        view.calendarView = this
        monthContainer.removeAllViews()
        monthContainer.addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        monthView = view
        showMonth(monthStart)
    }

    fun setOnCalendarRangeSelectListener(listener: OnCalendarRangeSelectListener?) {
        rangeSelectListener = listener
    }

    fun setSchemeDate(map: Map<String, Calendar>?) {
        schemeDate = map ?: emptyMap()
        weekView?.invalidate()
        monthView?.invalidate()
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
        showMonth(startOfMonth(java.util.Calendar.getInstance()))
        val current = Calendar.of(java.util.Calendar.getInstance())
        selected = current
        selectListener?.onCalendarSelect(current, false)
        weekView?.invalidate()
        monthView?.invalidate()
    }

    /** Whether [calendar] is a scheme date; if so it takes the scheme's text. */
    internal fun markScheme(calendar: Calendar): Boolean {
        val scheme = schemeDate[calendar.toString()] ?: return false
        calendar.scheme = scheme.scheme
        return true
    }

    internal fun isIntercepted(calendar: Calendar): Boolean = interceptListener?.onCalendarIntercept(calendar) ?: false

    internal fun inPickedRange(calendar: Calendar): Boolean {
        val start = rangeStart ?: return false
        val end = rangeEnd ?: return calendar == start
        return calendar >= start && calendar <= end
    }

    /** A tap on a RangeMonthView: starts a new range, or ends the one started (an earlier day restarts it). */
    internal fun onRangeDayClick(calendar: Calendar) {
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
        val start = rangeStart
        val isEnd = start != null && rangeEnd == null && calendar >= start
        if (isEnd) {
            rangeEnd = calendar
        } else {
            rangeStart = calendar
            rangeEnd = null
        }
        rangeSelectListener?.onCalendarRangeSelect(calendar, isEnd)
        monthView?.invalidate()
    }

    /** Moves the shown month by [offset] months, staying inside the range. */
    internal fun moveMonth(offset: Int) {
        val start = (monthStart.clone() as java.util.Calendar).apply { add(java.util.Calendar.MONTH, offset) }
        val first = Calendar.of(start)
        val last = first.plusDays(start.getActualMaximum(java.util.Calendar.DAY_OF_MONTH) - 1)
        val min = minDate
        val max = maxDate
        if (min != null && last < min) return
        if (max != null && first > max) return
        showMonth(start)
    }

    private fun showMonth(start: java.util.Calendar) {
        monthStart = start
        val view = monthView ?: return
        val month = start.get(java.util.Calendar.MONTH) + 1
        view.days = daysOf(startOfWeek(start), BaseMonthView.ROWS * 7).onEach { it.isCurrentMonth = it.month == month }
        view.invalidate()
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
        monthView?.invalidate()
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

    private fun daysOf(start: java.util.Calendar, count: Int = 7): List<Calendar> {
        val c = start.clone() as java.util.Calendar
        return (0 until count).map {
            Calendar.of(c).also { c.add(java.util.Calendar.DAY_OF_MONTH, 1) }
        }
    }

    private fun startOfMonth(c: java.util.Calendar): java.util.Calendar =
        (c.clone() as java.util.Calendar).apply {
            set(java.util.Calendar.DAY_OF_MONTH, 1)
            set(java.util.Calendar.HOUR_OF_DAY, 0)
            set(java.util.Calendar.MINUTE, 0)
            set(java.util.Calendar.SECOND, 0)
            set(java.util.Calendar.MILLISECOND, 0)
        }

    private fun startOfWeek(c: java.util.Calendar): java.util.Calendar =
        (c.clone() as java.util.Calendar).apply {
            set(java.util.Calendar.HOUR_OF_DAY, 0)
            set(java.util.Calendar.MINUTE, 0)
            set(java.util.Calendar.SECOND, 0)
            set(java.util.Calendar.MILLISECOND, 0)
            // Weeks always begin on Sunday here, so the first row and every week row start on a
            // Sunday, whereas CalendarView lets its week_start attribute choose the first day.
            add(java.util.Calendar.DAY_OF_MONTH, java.util.Calendar.SUNDAY - get(java.util.Calendar.DAY_OF_WEEK))
        }
}
