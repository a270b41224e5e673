/*
 * Carries a created record's id, a logic type and a create flag between components as a
 * Parcelable. writeToParcel and CREATOR must keep the same order: record_id, then logic_type, then
 * isCreate.
 */
package cn.garvovia.hms.galtatix.api.model.bean

import android.os.Parcel
import android.os.Parcelable
import app.util.isTrue

data class CreateTemplateResult(
    val record_id: Int,
    val logic_type: Int,
    var isCreate: Int = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(record_id)
        parcel.writeInt(logic_type)
        parcel.writeInt(isCreate)
    }

    /**
     * Only a logic_type of exactly 1 counts as a jump, so 0, 2 or any other value gives false.
     */
    fun isJump(): Boolean = logic_type == 1

    fun isNew(): Boolean = isCreate.isTrue()

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CreateTemplateResult> {
        override fun createFromParcel(parcel: Parcel): CreateTemplateResult {
            // Arguments are read positionally, in the order writeToParcel wrote them.
            return CreateTemplateResult(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CreateTemplateResult?> {
            return arrayOfNulls(size)
        }
    }
}
