/*
 * Carries a task id into TaskDetailActivity as a Parcelable page protocol. writeToParcel and
 * createFromParcel must write and read the same single int in the same order, or the id will not
 * survive the trip.
 */
package cn.garvovia.hms.galtatix.promotion.page.taskdetail

import android.os.Parcel
import android.os.Parcelable
import cn.garvovia.hms.galtatix.api.framework.router.PageProtocol

class TaskDetailProtocol(val taskId: Int) : PageProtocol {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(taskId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TaskDetailProtocol> = ProtocolCreator()
    }

    private class ProtocolCreator : Parcelable.Creator<TaskDetailProtocol> {
        override fun createFromParcel(parcel: Parcel): TaskDetailProtocol {
            return TaskDetailProtocol(parcel.readInt())
        }

        override fun newArray(size: Int): Array<TaskDetailProtocol?> {
            return arrayOfNulls(size)
        }

    }
}
