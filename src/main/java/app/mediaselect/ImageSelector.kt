/*
 * Contract for opening media pickers from a FragmentActivity for gallery images, images plus
 * video, or a camera shot. Each takes a message that defaults to a resource string read from the
 * activity, and reports through a callback: the camera call yields one item, the others a list.
 */
package app.mediaselect

import androidx.fragment.app.FragmentActivity
import cn.garvovia.hms.galtatix.api.model.info.LocalMediaInfo
import cn.garvovia.hms.galtatix.common.R

interface ImageSelector {
    fun selectImage(
        activity: FragmentActivity,
        message: String = activity.getString(R.string.media_select_reject_message),
        multiple: Boolean = false,
        callback: (List<LocalMediaInfo>) -> Unit
    )

    fun selectImageAndVideo(
        activity: FragmentActivity,
        message: String = activity.getString(R.string.media_select_reject_message),
        callback: (List<LocalMediaInfo>) -> Unit
    )

    fun takeImage(
        activity: FragmentActivity,
        message: String = activity.getString(R.string.media_select_reject_message),
        compress: Boolean = false,
        callback: (LocalMediaInfo) -> Unit
    )
}
