/*
 * Wraps the library calendar with a year-month header, a date range from
 * START_YEAR-START_MONTH-START_DAY to today, and marked days that come from an activity-scoped
 * CalendarViewModel. init inserts the header, wires the intercept, week-change and select
 * listeners, fixes the range, then requests data and observes calendarDays, which setSchemeData
 * turns into the library's scheme map. The view model's currentDate is shared state:
 * getCalendarDetail moves it back WEEK_RANGE weeks and requests the span it skipped, and
 * loadNextYear requests forward from it. When the context does not resolve to a FragmentActivity
 * the view model is null and the fetches are skipped.
 */
package cn.garvovia.hms.galtatix.promotion.view.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.lifecycle.ViewModelProvider
import cn.garvovia.hms.galtatix.promotion.R
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionViewCalendarBinding
import cn.garvovia.hms.galtatix.promotion.page.calendar.CalendarViewModel
import com.haibin.calendarview.CalendarView
import app.extension.dpToPx
import app.extension.findFragmentActivity
import java.util.Calendar
import java.util.Date
import com.haibin.calendarview.Calendar as DayCalendar

/**
 * 日历 View
 */
class AppCalendarView : CalendarView {
    /**
     * Must be assigned before selections are reported; until then onCalendarSelect drops them
     * without recording them.
     */
    lateinit var onDateSelectListener: OnDateSelectListener
    /**
     * Last day passed to the listener, so selecting the same day again is not reported twice.
     */
    private var selectedCalendar: DayCalendar? = null
    /**
     * Resolved once on first use; a null result, when there is no FragmentActivity, is cached as
     * well.
     */
    private val viewModel by lazy {
        context.findFragmentActivity()?.run {
            ViewModelProvider(this).get(CalendarViewModel::class.java)
        }
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    /**
     * 获取日历数据
     */
    private fun getCalendarDetail() {
        // Example: if currentDate is in week 20, the new start is built in week 8 of the same
        // year, with the time of day taken from now; a week below 1 rolls into the previous year
        // because Calendar is lenient by default.
        getCalendarViewModel()?.apply {
            val currentDate = currentDate
            val currentCalendar = Calendar.getInstance().apply {
                time = currentDate
            }
            val previousCalendar = Calendar.getInstance().apply {
                set(Calendar.YEAR, currentCalendar.get(Calendar.YEAR))
                set(Calendar.MONTH, currentCalendar.get(Calendar.MONTH))
                set(Calendar.WEEK_OF_YEAR, currentCalendar.get(Calendar.WEEK_OF_YEAR) - WEEK_RANGE)
            }
            val newStartDate = Date(previousCalendar.timeInMillis)
            // Stored before the request so that the next call steps further back and the
            // week-change check compares against the new start.
            this.currentDate = newStartDate
            // currentDate here is the local copy of the old value, so the request covers the new
            // start up to the previous start.
            getCalendarDetail(newStartDate, currentDate)
        }
    }

    private fun getCalendarViewModel(): CalendarViewModel? {
        return viewModel
    }

    /**
     * 初始化日历数据
     * @param calendarDays 可选日历数据
     */
    private fun setSchemeData(calendarDays: List<CalendarBean>) {
        // Keyed by DayCalendar.toString(), so duplicate days in the list collapse into one entry.
        val map = ArrayMap<String, DayCalendar>()
        calendarDays.forEach {
            val day = DayCalendar().apply {
                year = it.year
                month = it.month
                day = it.day
            }
            map[day.toString()] = day
        }
        setSchemeDate(map)
    }

    /**
     * 初始化日历视图
     */
    private fun init() {
        // The top margin must be set on the original first child before the header is added at
        // index 0, which shifts that child.
        val weekLayoutParams = getChildAt(0).layoutParams
        (weekLayoutParams as MarginLayoutParams).topMargin = MARGIN_TOP_DP.dpToPx()

        // Inflated with attachToParent false so that addView can place it at index 0.
        val dayBinding = PromotionViewCalendarBinding.inflate(LayoutInflater.from(context), this, false)
        addView(dayBinding.root, 0)

        val tvTime = dayBinding.tvTime
        // The header starts on today's year and month.
        DayCalendar().also {
            it.day = curDay
            it.month = curMonth
            it.year = curYear
        }.apply {
            setDateText(tvTime, this)
        }
        // Stores today in AppWeekView's companion, where isAfterToday reads it for
        // DateInterceptor.
        with(AppWeekView) {
            todayDay = curDay
            todayMonth = curMonth
            todayYear = curYear
        }
        setOnCalendarInterceptListener(DateInterceptor())

        // Shows the first day of the new week. Older data is fetched when that day is less than 28
        // days after currentDate, or before it; for example, 19 days later triggers a fetch. A
        // null currentDate counts as 0, so no fetch happens.
        setOnWeekChangeListener {
            val newCalendar = it[0] as DayCalendar
            setDateText(tvTime, newCalendar)

            val newDate = newCalendar.timeInMillis
            getCalendarViewModel()?.apply {
                val curDate = currentDate?.time ?: 0L
                if (newDate - curDate < ONE_MONTH_MILLIS) {
                    getCalendarDetail()
                }
            }
        }

        setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
            override fun onCalendarOutOfRange(calendar: DayCalendar?) = Unit

            // The day is recorded only when a listener exists, so a day picked before the listener
            // is set is reported on a later selection.
            override fun onCalendarSelect(calendar: DayCalendar, isClick: Boolean) {
                if (calendar != selectedCalendar) {
                    if (::onDateSelectListener.isInitialized) {
                        selectedCalendar = calendar
                        setDateText(tvTime, calendar)
                        onDateSelectListener.onDateSelected(calendar.year, calendar.month, calendar.day)
                    }
                }
            }
        })

        // The selectable range runs from START_YEAR-START_MONTH-START_DAY up to today.
        setRange(START_YEAR,
            START_MONTH,
            START_DAY,
            curYear,
            curMonth,
            curDay)

        scrollToCurrent()

        setWeekView(AppWeekView::class.java)

        // Initial backward fetch; it must follow the range setup and comes before the observer is
        // attached.
        getCalendarDetail()

        observeViewModel()
    }

    /**
     * 监听 ViewModel 数据变化
     */
    private fun observeViewModel() {
        // Observed with the activity as lifecycle owner, so the scheme updates last only as long
        // as the activity does.
        context.findFragmentActivity()?.apply {
            getCalendarViewModel()?.calendarDays?.observe(this) {
                setSchemeData(it)
            }
        }
    }

    /**
     * 加载之后日期的可选数据
     */
    fun loadNextYear() {
        // Requests from currentDate to WEEK_RANGE weeks later without moving currentDate; for
        // example, week 20 requests up to week 32. It needs a view model, because !! throws when
        // it is null.
        getCalendarViewModel()!!.apply {
            val currentCalendar = Calendar.getInstance()
            currentCalendar.time = currentDate
            val nextCalendar = Calendar.getInstance()
            nextCalendar.set(Calendar.YEAR, currentCalendar.get(Calendar.YEAR))
            nextCalendar.set(Calendar.MONTH, currentCalendar.get(Calendar.MONTH))
            nextCalendar.set(Calendar.WEEK_OF_YEAR, currentCalendar.get(Calendar.WEEK_OF_YEAR) + WEEK_RANGE)
            val nextYear = nextCalendar.timeInMillis
            getCalendarDetail(currentDate, Date(nextYear))
        }
    }

    private fun setDateText(view: TextView, day: DayCalendar) {
        // Pads the month to two digits: 3 becomes "03" and 12 stays "12".
        val formatMonth = if (day.month < 10) "0${day.month}" else "${day.month}"
        view.text =
            context.getString(R.string.promotion_calendar_date, day.year.toString(), formatMonth)
    }

    /**
     * 日历数据
     * @param year 年份
     * @param month 月份
     * @param day 日期
     */
    data class CalendarBean(var year: Int, var month: Int, var day: Int)

    /**
     * 日期选择事件
     */
    interface OnDateSelectListener {
        fun onDateSelected(year: Int, month: Int, day: Int)
    }

    companion object {
        const val DATE_PATTERN = "yyyy-MM-dd"
        const val MARGIN_TOP_DP = 40
        /**
         * A fixed 28 days, 2,419,200,000 ms, rather than a calendar month.
         */
        const val ONE_MONTH_MILLIS = 28L * 24 * 60 * 60 * 1000
        const val WEEK_RANGE = 12
        const val MONTHS_BACK = 10
        const val START_YEAR = 1949
        const val START_MONTH = 10
        const val START_DAY = 1
    }
}
