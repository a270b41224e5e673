/*
 * Turns "yyyy-MM-dd HH:mm:ss" strings into epoch milliseconds and those into short Chinese labels
 * relative to now; formatTimeString chains parseTime into formatRelativeTime, and 0 is the shared
 * marker for a missing or unparseable time, which ends as "unknown".
 */
package app.util2

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 日期工具类
 */
object DateUtils {
    /**
     * Created on first use and reused by every parseTime call, always with DATE_TIME_PATTERN.
     */
    val formatter: SimpleDateFormat by lazy {
        SimpleDateFormat(DATE_TIME_PATTERN, Locale.CHINA)
    }

    const val DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss"
    const val DATE_PATTERN = "yyyy-MM-dd"

    fun formatTimeString(time: String?): String {
        val formatTime = if (time.isNullOrEmpty()) "" else time
        return formatRelativeTime(parseTime(formatTime))
    }

    /**
     * 将时间字符串转换成时间戳
     *
     * @param time 时间字符串
     * @return 时间戳
     */
    fun parseTime(time: String?): Long {
        var date: Long = 0
        if (time!= null && time.isNotEmpty()) {
            try {
                // A string that does not match the pattern throws, is printed, and leaves the
                // result at 0.
                date = formatter.parse(time)!!.time
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return date
    }

    /**
     * 获取时间描述
     *
     * @param compareTime 比对时间
     * @return 时间描述
     */
    fun formatRelativeTime(compareTime: Long): String {
        if (compareTime == 0L) {
            return "unknown"
        }
        val currentTime = System.currentTimeMillis()
        val dateUtil = Calendar.getInstance()
        dateUtil.time = Date(compareTime)
        val currentUtil = Calendar.getInstance()
        currentUtil.time = Date(currentTime)
        val isToday =
            dateUtil[Calendar.YEAR] == currentUtil[Calendar.YEAR] && dateUtil[Calendar.MONTH] == currentUtil[Calendar.MONTH] && dateUtil[Calendar.DAY_OF_MONTH] == currentUtil[Calendar.DAY_OF_MONTH]
        // The same calendar day gives only the time, e.g. 14:05; otherwise the year decides
        // between the dated forms below.
        return if (isToday) SimpleDateFormat("HH:mm", Locale.CHINA).format(Date(compareTime)) else if (dateUtil[Calendar.YEAR] == currentUtil[Calendar.YEAR]) {
            // Yesterday needs the same month and a day of month exactly one lower, so the 10th
            // seen on the 11th gives 昨天 HH:mm, any other date this year gives MM月dd日, and earlier
            // years give yyyy年MM月dd日.
            if (dateUtil[Calendar.YEAR] == currentUtil[Calendar.YEAR] && dateUtil[Calendar.MONTH] == currentUtil[Calendar.MONTH] && currentUtil[Calendar.DAY_OF_MONTH] - dateUtil[Calendar.DAY_OF_MONTH] == 1) StringBuilder()
                .append("昨天 ").append(SimpleDateFormat("HH:mm", Locale.CHINA).format(Date(compareTime))).toString() else SimpleDateFormat(
                "MM月dd日", Locale.CHINA
            ).format(
                Date(compareTime)
            )
        } else SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(Date(compareTime))
    }
}
