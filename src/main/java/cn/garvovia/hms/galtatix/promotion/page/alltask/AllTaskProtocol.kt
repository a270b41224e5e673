/*
 * Carries the task list page's mode (default, select or other) to that page as a Parcelable
 * PageProtocol. The mode is the only value sent, written as one int and read back as one int.
 */
package cn.garvovia.hms.galtatix.promotion.page.alltask

import android.os.Parcel
import android.os.Parcelable

import cn.garvovia.hms.galtatix.api.framework.router.PageProtocol

class AllTaskProtocol(var pageType: Int = TYPE_DEFAULT) : PageProtocol {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(pageType)
    }

    companion object {
        const val TYPE_DEFAULT = 0// 默认显示
        const val TYPE_SELECT = 1// 选择模式
        const val TYPE_OTHER = 2// 其他模式
        @JvmField
        val CREATOR: Parcelable.Creator<AllTaskProtocol> = ProtocolCreator()
    }

    /**
     * createFromParcel reads the single int that writeToParcel wrote, so the two must change
     * together; newArray returns an array of nulls of the given size.
     */
    class ProtocolCreator : Parcelable.Creator<AllTaskProtocol> {
        override fun createFromParcel(parcel: Parcel): AllTaskProtocol {
            return AllTaskProtocol(
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<AllTaskProtocol?> {
            return arrayOfNulls(size)
        }
    }
}
