/*
 * Blocks every day that AppWeekView.isAfterToday reports as later than today, and does nothing
 * when such a day is clicked.
 */
package cn.garvovia.hms.galtatix.promotion.view.calendar

import com.haibin.calendarview.CalendarView
import com.haibin.calendarview.Calendar

/**
 * 日期拦截器
 */
class DateInterceptor : CalendarView.OnCalendarInterceptListener {
    override fun onCalendarInterceptClick(calendar: Calendar, isClick: Boolean) {}

    override fun onCalendarIntercept(calendar: Calendar): Boolean {
        return AppWeekView.isAfterToday(calendar)
    }
}
