/*
 * Pixel conversion, rounding helpers and date checks. getDayStartMillis and getYearStartMillis
 * compute local-midnight boundaries, and isInCurrentYear and isYesterday compare a Date's epoch
 * millis against them.
 */
package app.extension

import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.TimeUtils
import java.util.Calendar
import java.util.Date
import kotlin.math.floor
import kotlin.math.roundToInt

/**
 * dp 转 px
 */
fun Number.dpToPx(): Int {
    return SizeUtils.dp2px(this.toFloat())
}

fun Number.toRoundInt(): Int {
    return this.toFloat().roundToInt()
}

fun Number.toFloorInt(): Int {
    // floor rounds toward negative infinity, so -1.5 gives -2, whereas toInt would truncate it to
    // -1.
    return floor(this.toDouble()).toInt()
}

fun Date.isToday(): Boolean {
    return TimeUtils.isToday(this)
}

/**
 * 计算当前年月日0点
 */
fun getDayStartMillis(): Long {
    val c = Calendar.getInstance()
    c.set(Calendar.HOUR_OF_DAY, 0)
    c.set(Calendar.SECOND, 0)
    c.set(Calendar.MINUTE, 0)
    c.set(Calendar.MILLISECOND, 0)
    return c.timeInMillis
}

/**
 * 计算当前年0点
 */
fun getYearStartMillis(): Long {
    val c = Calendar.getInstance()
    c.set(Calendar.MONTH, 0)
    c.set(Calendar.DAY_OF_MONTH, 1)
    c.set(Calendar.HOUR_OF_DAY, 0)
    c.set(Calendar.SECOND, 0)
    c.set(Calendar.MINUTE, 0)
    c.set(Calendar.MILLISECOND, 0)
    return c.timeInMillis
}

fun Date.isInCurrentYear(): Boolean {
    // The comparison is strict, so a Date exactly at the year's first midnight returns false.
    return this.time > getYearStartMillis()
}

fun Date.isYesterday(): Boolean {
    val time = this.time
    val dayTime = getDayStartMillis()
    val dateDiffDayMillis = 60 * 60 * 24 * 1000
    // Both bounds are strict, so exactly yesterday's midnight is not counted. A fixed 24-hour span
    // is used even when the local day is longer or shorter.
    return (time < dayTime) && (time > dayTime - dateDiffDayMillis)
}
