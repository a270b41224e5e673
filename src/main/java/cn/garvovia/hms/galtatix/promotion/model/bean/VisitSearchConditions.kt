/*
 * Holds the filters for a visit search. It is Parcelable, so it can be passed between Android
 * components. The class also turns those filters into display strings: branchId() maps the unset
 * id 0 to an empty string, and condition() builds a one-line summary from the text fields.
 */
package cn.garvovia.hms.galtatix.promotion.model.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VisitSearchConditions(var branchName: String = "",
                                 var branchId: Int = 0,
                                 var address: String = "",
                                 var startDay: String = "",
                                 var endDay: String = "",
                                 var startTimes: String = "",
                                 var endTimes: String = "",
                                 var remark: String = "") : Parcelable {

    /**
     * Zero means no branch is chosen, so branchId 0 gives "" and branchId 42 gives "42".
     */
    fun branchId(): String = if (branchId == 0) "" else branchId.toString()

    // 拼接非空的查询条件，以分号分隔；没有条件时返回默认标题
    fun condition(): String {
        val resultBuilder = StringBuilder()
        if (branchName.isNotEmpty()) resultBuilder.append("$branchName;")
        if (address.isNotEmpty()) resultBuilder.append("$address;")
        if (startDay.isNotEmpty()) resultBuilder.append("$startDay;")
        if (endDay.isNotEmpty()) resultBuilder.append("$endDay;")
        if (startTimes.isNotEmpty()) resultBuilder.append("$startTimes;")
        if (endTimes.isNotEmpty()) resultBuilder.append("$endTimes;")
        if (remark.isNotEmpty()) resultBuilder.append("$remark;")
        // Every appended field ends with ';', so removing the last character drops only the
        // trailing separator; branchName "A" and remark "B" build "A;B;", which becomes "A;B".
        if (resultBuilder.isNotEmpty()) resultBuilder.deleteCharAt(resultBuilder.length - 1)
        return resultBuilder.toString().ifEmpty { "查询打卡记录" }
    }
}
