/*
 * Carries the options of a client selection page as a Parcelable PageProtocol. These are the
 * client type to list, the record id, and flags for signed-only search, correlation, entry from a
 * question and nearby-place choice. writeToParcel and ProtocolCreator.createFromParcel must handle
 * the fields in the same order, with each Boolean stored as an Int.
 */
package cn.garvovia.hms.galtatix.promotion.page.client

import android.os.Parcel
import android.os.Parcelable

import cn.garvovia.hms.galtatix.api.framework.router.PageProtocol

class SelectClientProtocol(
    var selectType:Int=0,
    var recordId:Int=0,
    var terminalClientInfo:String="",
    var businessClientInfo:String="",
    var id:Int=0,

    //是否关联品类，true关联，false不关联
    var isCorrelation:Boolean=false,

    //是否是只查询签约机构
    var isRecord:Boolean=false,

    //是否从问卷题目进入
    var fromQuestion:Boolean=false,

    //是否为新记录（可选周边地点）
    var showPoi:Boolean=false
) :PageProtocol{

    /**
     * The write order is the contract read back by createFromParcel. Adding or reordering a field
     * here without the same change there shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(selectType)
        parcel.writeInt(recordId)
        parcel.writeString(terminalClientInfo)
        parcel.writeString(businessClientInfo)
        parcel.writeInt(id)
        // Booleans go out as 1 or 0, and the reader treats any nonzero Int as true.
        parcel.writeInt(if (isCorrelation) VALUE_TRUE else VALUE_FALSE)
        parcel.writeInt(if (isRecord) VALUE_TRUE else VALUE_FALSE)
        parcel.writeInt(if (fromQuestion) VALUE_TRUE else VALUE_FALSE)
        parcel.writeInt(if (showPoi) VALUE_TRUE else VALUE_FALSE)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        const val VALUE_TRUE = 1
        const val VALUE_FALSE = 0
        /**
         * These are the values of selectType. The view model sends "1" for TYPE_TERMINAL and "2"
         * for anything else.
         */
        const val TYPE_TERMINAL=0
        const val TYPE_BUSINESS=1
        @JvmField
        val CREATOR: Parcelable.Creator<SelectClientProtocol> =ProtocolCreator()
    }

    class ProtocolCreator:Parcelable.Creator<SelectClientProtocol>{
        override fun createFromParcel(parcel: Parcel): SelectClientProtocol {
            return SelectClientProtocol(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SelectClientProtocol?> {
            return arrayOfNulls(size)
        }
    }
}
