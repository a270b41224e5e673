/*
 * Date(0) stands for the localized today string, so parseOrToday and formatOrToday convert between
 * the two in both directions.
 */
package app.extension

import app.core.LegacyAppInitializer
import cn.garvovia.hms.galtatix.common.R
import java.text.SimpleDateFormat
import java.util.Date

/**
 * format 或者今天
 */
fun SimpleDateFormat.formatOrToday(date: Date): String {
    return if (date.time == 0L) {
        LegacyAppInitializer.application.getString(R.string.common_util_today)
    } else {
        this.format(date)
    }
}

/**
 * parse 或者今天
 */
fun SimpleDateFormat.parseOrToday(format: String): Date {
    return if (format == LegacyAppInitializer.application.getString(R.string.common_util_today)) {
        Date(0)
    } else {
        // Any other text goes to SimpleDateFormat.parse, which throws ParseException when it
        // cannot parse it.
        this.parse(format)
    }
}
