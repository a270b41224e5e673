/*
 * Holds a file's id, extension, name and URL; UserInfo embeds it for the avatar and both ID-card
 * images. Its parcel form is a single int, read back into a fresh instance.
 */
package cn.garvovia.hms.galtatix.api.business

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class FileInfoBean : Parcelable {

    /**
     * file_id : 1560
     * file_ext : jpg
     */
    var file_id = 0
    var file_ext = ""
    var file_name = ""
    var file_url = ""
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This write must match what createFromParcel reads, because UserInfo writes this bean
        // inline and reads its later fields from the same parcel.
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FileInfoBean> = object : Parcelable.Creator<FileInfoBean> {
            override fun createFromParcel(`in`: Parcel): FileInfoBean {
                `in`.readInt()
                return FileInfoBean()
            }

            override fun newArray(size: Int): Array<FileInfoBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
