/*
 * Holds string keys that name the refresh events for the question bank and the calendar.
 */
package app.events

object RefreshEvents {
    /** 题库刷新事件 */
    const val QUESTION_REFRESH = "questionRefresh"

    /** 日历刷新事件 */
    const val CALENDAR_REFRESH = "calendarRefresh"
}
