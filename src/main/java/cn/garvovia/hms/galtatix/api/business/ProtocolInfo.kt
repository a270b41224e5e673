/*
 * Tracks whether to show the protocol dialog, whether the user agreed, and the protocol version,
 * all kept in CacheStore under one key. load returns the cached copy, or defaults (show the
 * dialog, not agreed, version 1). save first runs any pending action once and clears it, then
 * stores the object.
 */
package cn.garvovia.hms.galtatix.api.business

import android.os.Parcel
import android.os.Parcelable
import cn.garvovia.hms.galtatix.api.framework.router.PageProtocol
import cache.CacheStore

class ProtocolInfo(
    var showProtocolDialog: Boolean = true,
    var agreeProtocol: Boolean = false,
    var protocolVersion: Int = 1,
) : PageProtocol {

    /**
     * This action is not written to the parcel, so a copy rebuilt by CREATOR has it as null.
     */
    var pendingRunnable: Runnable? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (showProtocolDialog) 1 else 0)
        dest.writeInt(if (agreeProtocol) 1 else 0)
        dest.writeInt(protocolVersion)
    }

    companion object {

        const val PROTOCOL_INFO_KEY = "protocol_info_key"

        fun load(): ProtocolInfo {
            return CacheStore.instance.get(PROTOCOL_INFO_KEY, ProtocolInfo::class.java) ?: ProtocolInfo()
        }

        fun save(protocolInfo: ProtocolInfo) {
            if (protocolInfo.pendingRunnable != null) {
                protocolInfo.pendingRunnable?.run()
                protocolInfo.pendingRunnable = null
            }

            CacheStore.instance.put(PROTOCOL_INFO_KEY, protocolInfo)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ProtocolInfo> = object : Parcelable.Creator<ProtocolInfo> {
            override fun createFromParcel(`in`: Parcel): ProtocolInfo {
                // The three ints are read in the order writeToParcel writes them, and any nonzero
                // value maps to true.
                return ProtocolInfo(
                    `in`.readInt() != 0,
                    `in`.readInt() != 0,
                    `in`.readInt()
                )
            }

            override fun newArray(size: Int): Array<ProtocolInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

}
