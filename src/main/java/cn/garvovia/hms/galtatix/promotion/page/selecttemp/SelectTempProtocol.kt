/*
 * Carries the chosen task's name and id, plus businessScene, back from the task list as a
 * parcelable. writeToParcel and ProtocolCreator must use the same order: the int, then the name,
 * then the id.
 */
package cn.garvovia.hms.galtatix.promotion.page.selecttemp

import android.os.Parcel
import android.os.Parcelable
import cn.garvovia.hms.galtatix.promotion.page.calendar.CalendarProtocol
import kotlinx.parcelize.Parcelize

class SelectTempProtocol(
    override var businessScene: Int = 1,
    var taskName: String = "",
    var taskId: String = ""
) : CalendarProtocol(businessScene) {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(businessScene)
        parcel.writeString(taskName)
        parcel.writeString(taskId)
    }

    class ProtocolCreator : Parcelable.Creator<SelectTempProtocol> {

        override fun createFromParcel(parcel: Parcel): SelectTempProtocol {
            // Reads the fields in the order they were written. The !! holds because both strings
            // are written from non-null values.
            return SelectTempProtocol(
                businessScene = parcel.readInt(),
                taskName = parcel.readString()!!,
                taskId = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SelectTempProtocol?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectTempProtocol> = ProtocolCreator()
    }
}
