/*
 * Carries four integer arguments for opening the serve list through the router, written to and
 * rebuilt from a Parcel.
 */
package cn.garvovia.hms.galtatix.promotion.page.servelist

import android.os.Parcel
import android.os.Parcelable
import cn.garvovia.hms.galtatix.api.framework.router.PageProtocol

class ServeListProtocol(
    val assign_id: Int,
    val business_scene: Int,
    val taskId: Int,
    val serviceId: Int
) : PageProtocol {

    /**
     * The read order in createFromParcel must match this write order exactly, or values land in
     * the wrong fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(assign_id)
        out.writeInt(business_scene)
        out.writeInt(taskId)
        out.writeInt(serviceId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ServeListProtocol> {
        override fun createFromParcel(source: Parcel): ServeListProtocol {
            return ServeListProtocol(
                assign_id = source.readInt(),
                business_scene = source.readInt(),
                taskId = source.readInt(),
                serviceId = source.readInt()
            )
        }

        override fun newArray(size: Int): Array<ServeListProtocol?> = arrayOfNulls(size)
    }

}
