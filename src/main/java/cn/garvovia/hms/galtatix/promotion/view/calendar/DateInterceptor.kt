package cn.garvovia.hms.galtatix.promotion.view.calendar

import com.haibin.calendarview.CalendarView
import ta.b_2

/**
 * 日期拦截器
 */
class DateInterceptor : CalendarView.h_2 {
    override fun a(calendar: b_2, isClick: Boolean) {}

    /**
     * Days after today are intercepted, so they cannot be selected.
     */
    override fun b(calendar: b_2): Boolean {
        return AppWeekView.isAfterToday(calendar)
    }
}
