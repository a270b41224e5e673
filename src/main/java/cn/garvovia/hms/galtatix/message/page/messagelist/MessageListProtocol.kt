/*
 * Carries the message type for the list page as a router protocol and parcels it as a single int.
 * It defaults to TYPE_SYSTEM, which the activity treats apart from the other types.
 */
package cn.garvovia.hms.galtatix.message.page.messagelist

import android.os.Parcel
import android.os.Parcelable
import cn.garvovia.hms.galtatix.api.framework.router.PageProtocol

class MessageListProtocol(
   var messageType: Int=TYPE_SYSTEM
) : PageProtocol, Parcelable {
    companion object {
        const val TYPE_ALL = 0
        const val TYPE_UNREAD = 1
        const val TYPE_SYSTEM = 2

        @JvmField
        val CREATOR: Parcelable.Creator<MessageListProtocol> =
            object : Parcelable.Creator<MessageListProtocol> {
                // The reader takes one int in the same order writeToParcel writes it, so any added
                // field must be written and read in matching order.
                override fun createFromParcel(`in`: Parcel): MessageListProtocol {
                    val protocol = MessageListProtocol()
                    protocol.messageType = `in`.readInt()

                    return protocol
                }

                override fun newArray(size: Int): Array<MessageListProtocol?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(this.messageType)

    }


}
