/*
 * Holds the calendar's dates as strings. The list is empty until a response fills it.
 */
package cn.garvovia.hms.galtatix.promotion.model.bean

/**
 * 日历上有服务记录的日期，"yyyy-MM-dd"
 */
class CalendarDetailBean {
    var list: List<String> = emptyList()
}
