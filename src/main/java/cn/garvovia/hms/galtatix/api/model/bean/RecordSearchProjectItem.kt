/*
 * Parcelable service-project search result whose content() returns the project name as its
 * RecordSearchItem text.
 */
package cn.garvovia.hms.galtatix.api.model.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class RecordSearchProjectItem(
        val service_project_id: Int,
        val service_project_name: String
) : RecordSearchItem, Parcelable {

    override fun content(): CharSequence? {
        return service_project_name
    }
}
