/*
 * Page argument that carries only the messageId through a Parcel. writeToParcel and
 * createFromParcel must read and write the same single string in the same order.
 */
package cn.garvovia.hms.galtatix.message.page.messagedetail

import android.os.Parcel
import android.os.Parcelable
import cn.garvovia.hms.galtatix.api.framework.router.PageProtocol

class MessageDetailProtocol(val messageId: String) : PageProtocol {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(messageId)
    }

    companion object CREATOR : Parcelable.Creator<MessageDetailProtocol> {
        override fun createFromParcel(source: Parcel): MessageDetailProtocol {
            // The !! throws if the parcel holds a null string.
            return MessageDetailProtocol(source.readString()!!)
        }

        override fun newArray(size: Int): Array<MessageDetailProtocol?> {
            return arrayOfNulls(size)
        }
    }
}
