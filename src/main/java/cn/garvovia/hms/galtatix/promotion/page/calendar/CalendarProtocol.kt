/*
 * Carries a single businessScene int between pages as a Parcelable. writeToParcel writes that int,
 * and CREATOR reads it back into a new CalendarProtocol.
 */
package cn.garvovia.hms.galtatix.promotion.page.calendar

import android.os.Parcel
import android.os.Parcelable
import cn.garvovia.hms.galtatix.api.framework.router.PageProtocol
import kotlinx.parcelize.Parcelize

open class CalendarProtocol(
    open var businessScene: Int = SCENE_DEFAULT
) : PageProtocol {

    companion object {
        const val SCENE_DEFAULT = 1
        const val SCENE_OTHER = 2

        @JvmField
        val CREATOR = object : Parcelable.Creator<CalendarProtocol> {
            override fun createFromParcel(parcel: Parcel): CalendarProtocol {
                // Always builds the base class, so an instance of a subclass comes back from a
                // parcel as a plain CalendarProtocol.
                return CalendarProtocol(parcel.readInt())
            }

            override fun newArray(size: Int): Array<CalendarProtocol?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(businessScene)
    }
}
