/*
 * Page arguments for the record screen: a record type, a record id and a logic type, sent as a
 * Parcelable.
 */
package cn.garvovia.hms.galtatix.promotion.page.record

import android.os.Parcel
import android.os.Parcelable
import cn.garvovia.hms.galtatix.api.framework.router.PageProtocol

// 推广记录 protocol
class BizRecordProtocol(
    var recordType: Int = 0,
    var recordId: Long = 0L,
    var logicType: Int = 0
) : PageProtocol {

    companion object {

        const val LOGIC_TYPE_NONE = 0

        const val LOGIC_TYPE_ONE = 1

        /**
         * canExit in BizRecordActivity lets the screen close right away in this mode and skips
         * every dialog.
         */
        const val LOGIC_TYPE_TWO = 2

        @JvmField
        val CREATOR: Parcelable.Creator<BizRecordProtocol> = ParcelCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order int, long, int must match createFromParcel, or values are read into the wrong
     * fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(recordType)
        dest.writeLong(recordId)
        dest.writeInt(logicType)
    }

    private class ParcelCreator : Parcelable.Creator<BizRecordProtocol> {

        override fun createFromParcel(source: Parcel): BizRecordProtocol {
            return BizRecordProtocol(source.readInt(), source.readLong(), source.readInt())
        }

        override fun newArray(size: Int): Array<BizRecordProtocol?> {
            return arrayOfNulls(size)
        }
    }
}
