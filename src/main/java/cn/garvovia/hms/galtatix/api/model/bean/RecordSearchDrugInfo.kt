/*
 * Parcelable drug result for record search, whose displayed text is the name taken from its
 * DrugInfo.
 */
package cn.garvovia.hms.galtatix.api.model.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class RecordSearchDrugInfo(
    val drug_id: Long,
    val drug_info: DrugInfo
) : RecordSearchItem, Parcelable {
    override fun content(): CharSequence? {
        return drug_info.name()
    }
}
