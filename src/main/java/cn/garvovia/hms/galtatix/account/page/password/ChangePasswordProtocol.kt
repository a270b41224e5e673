/*
 * Holds the route arguments for the password-change page and passes them as a Parcelable. type
 * selects the flow, TYPE_PHONE or TYPE_ACCOUNT, and ChangePasswordViewModel reads it.
 * writeToParcel and createFromParcel must use the same field order: the int first, then the
 * string.
 */
package cn.garvovia.hms.galtatix.account.page.password

import android.os.Parcel
import android.os.Parcelable
import cn.garvovia.hms.galtatix.api.framework.router.PageProtocol

class ChangePasswordProtocol(
    var type: Int = 0,
    var phone: String = ""
) : PageProtocol {

    companion object {
        const val TYPE_PHONE = 0
        const val TYPE_ACCOUNT = 1

        @JvmField
        val CREATOR = object : Parcelable.Creator<ChangePasswordProtocol> {
            override fun createFromParcel(parcel: Parcel): ChangePasswordProtocol {
                return ChangePasswordProtocol(
                    type = parcel.readInt(),
                    phone = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<ChangePasswordProtocol?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeString(phone)
    }
}
