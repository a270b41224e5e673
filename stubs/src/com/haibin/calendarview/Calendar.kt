// Stand-in for haibin CalendarView's com.haibin.calendarview.Calendar (library not served):
// one calendar day with the members the promotion calendar views use.
package com.haibin.calendarview

import java.io.Serializable

class Calendar : Serializable, Comparable<Calendar> {
    var year: Int = 0
    var month: Int = 0
    var day: Int = 0
    var isCurrentDay: Boolean = false
    var isCurrentMonth: Boolean = false
    var scheme: String = ""

    /** Local midnight of this day in milliseconds. */
    val timeInMillis: Long
        get() = java.util.Calendar.getInstance().run {
            clear()
            set(year, month - 1, day)
            timeInMillis
        }

    /** The day [n] days after this one (before it for a negative [n]). */
    internal fun plusDays(n: Int): Calendar = of(java.util.Calendar.getInstance().apply {
        clear()
        set(year, month - 1, day)
        add(java.util.Calendar.DAY_OF_MONTH, n)
    })

    override fun compareTo(other: Calendar): Int = toString().compareTo(other.toString())

    override fun equals(other: Any?): Boolean =
        other is Calendar && other.year == year && other.month == month && other.day == day

    override fun hashCode(): Int = (year * 100 + month) * 100 + day

    /** yyyyMMdd, the key of the scheme map. */
    override fun toString(): String =
        "$year" + (if (month < 10) "0$month" else "$month") + (if (day < 10) "0$day" else "$day")

    companion object {
        internal fun of(c: java.util.Calendar): Calendar = Calendar().apply {
            year = c.get(java.util.Calendar.YEAR)
            month = c.get(java.util.Calendar.MONTH) + 1
            day = c.get(java.util.Calendar.DAY_OF_MONTH)
            val now = java.util.Calendar.getInstance()
            isCurrentDay = year == now.get(java.util.Calendar.YEAR) &&
                    month == now.get(java.util.Calendar.MONTH) + 1 &&
                    day == now.get(java.util.Calendar.DAY_OF_MONTH)
            isCurrentMonth = true
        }
    }
}
