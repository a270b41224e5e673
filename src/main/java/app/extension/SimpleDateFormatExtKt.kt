package app.extension

import app.common.CommonModuleOld
import cn.garvovia.hms.galtatix.common.R
import java.text.SimpleDateFormat
import java.util.Date

/**
 * format 或者今天
 */
fun SimpleDateFormat.formatOrToday(date: Date): String {
    return if (date.time == 0L) {
        CommonModuleOld.application.getString(R.string.common_util_today)
    } else {
        this.format(date)
    }
}

/**
 * parse 或者今天
 */
fun SimpleDateFormat.parseOrToday(format: String): Date {
    return if (format == CommonModuleOld.application.getString(R.string.common_util_today)) {
        Date(0)
    } else {
        this.parse(format)
    }
}
