/*
 * A parcelable branch of a client, with coordinates. It has a display name and an in-memory
 * selection flag that is not written to the parcel.
 */
package cn.garvovia.hms.galtatix.api.model.bean

import android.os.Parcelable

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

import app.util.isTrue

@Parcelize
data class ClientBranch(
    val branch_id: Int,
    val branch_name: String,
    var customId: Int = 0,
    var clientName: String = "",
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val is_branch: Int = 0
) : Parcelable {
    /**
     * This flag is not parcelled, so it resets to false after unparcelling.
     */
    @IgnoredOnParcel
    var isSelect = false

    /**
     * When is_branch is true, the branch is shown under its client; for example, client "A" and
     * branch "B" give "A(B)".
     */
    fun name(): String {
        return if (is_branch.isTrue()) {
            "${clientName}(${branch_name})"
        } else {
            branch_name
        }
    }
}
