/*
 * Carries an optional RecordCardBean to the record edit page as a parcelable PageProtocol; a null
 * card means a new record is being added.
 */
package cn.garvovia.hms.galtatix.personal.page.record.recordEdit

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import cn.garvovia.hms.galtatix.api.framework.router.PageProtocol
import cn.garvovia.hms.galtatix.personal.bean.card.RecordCardBean

/**
 * Keeps the class and its CREATOR from being stripped or renamed by code shrinking, since Android
 * looks them up reflectively when unparcelling.
 */
@Keep
class RecordEditProtocol(
    val cardBean: RecordCardBean? = null
) : PageProtocol {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes a 0/1 presence flag before the bean, and createFromParcel reads the flag first, so
     * both must keep this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (cardBean == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            cardBean.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<RecordEditProtocol> {
        override fun createFromParcel(parcel: Parcel): RecordEditProtocol {
            return RecordEditProtocol(
                if (parcel.readInt() == 0) null else parcelableCreator<RecordCardBean>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<RecordEditProtocol?> {
            return arrayOfNulls(size)
        }
    }
}
