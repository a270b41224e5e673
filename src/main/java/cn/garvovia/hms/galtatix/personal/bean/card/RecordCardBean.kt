/*
 * Represents one employment record card, keyed by CARD_NAME and Parcelable, whose time() turns the
 * stored start and stop dates into a "start-end" range string, reformatting each date once and
 * caching the result.
 */
package cn.garvovia.hms.galtatix.personal.bean.card

import app.card3.CardBean
import kotlinx.parcelize.Parcelize
import java.text.SimpleDateFormat
import java.util.Date

@Parcelize
public class RecordCardBean(
    val individual_performance: String = "",
    val company_name: String = "",
    val created_at: String = "",
    val id: Int = 0,
    val mr_id: Int = 0,
    val position: String = "",
    val start_date_employment: String = "",
    val stop_date_employment: String = "",
    val updated_at: String = ""
) : CardBean(CARD_NAME), android.os.Parcelable {


    /**
     * Filled on the first time() call and then reused even if later calls pass other formats;
     * being outside the primary constructor, they are not parceled.
     */
    private var startTime: String? = null
    private var endTime: String? = null

    private fun changeTime(
        time: String,
        originFormat: SimpleDateFormat,
        changeFormat: SimpleDateFormat
    ): String {
        // 至今 passes through unformatted; other text must match originFormat, or parse throws
        // ParseException.
        return if (time == "至今") {
            "至今"
        } else {
            val date = originFormat.parse(time)
            // A null parse result falls back to the current time.
            changeFormat.format(date ?: Date())
        }
    }

    fun time(originFormat: SimpleDateFormat, changeFormat: SimpleDateFormat): String {
        val sb = StringBuilder()
        if (startTime == null) {
            startTime = changeTime(start_date_employment, originFormat, changeFormat)
        }
        sb.append(startTime)
        sb.append("-")
        if (endTime == null) {
            endTime = changeTime(stop_date_employment, originFormat, changeFormat)
        }
        sb.append(endTime)
        return sb.toString()
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        const val CARD_NAME = "personal_record_card"
    }
}
