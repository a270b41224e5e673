/*
 * Top-level helpers that find a FragmentActivity for a Context, look up a permission-refusal
 * message string and pass the request to a newly created ImageSelector. Results come back through
 * callbacks, and list results are cut down to their first item before they reach the caller.
 * requestImagePermission separately guards a block behind a stored flag and a confirm pop.
 */
package app.mediaselect

import android.content.Context
import app.extension.findFragmentActivity
import app.storage.store
import app.util.isTrue
import cn.garvovia.hms.galtatix.api.model.info.LocalMediaInfo
import cn.garvovia.hms.galtatix.common.R
import cn.welvebex.hms.ui.pop.showConfirmPop
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils

fun requestImagePermission(message: String? = null, block: () -> Unit) {
    // The stored flag is 1 once the user has agreed, 0 after a refusal
    if (store.decodeInt("isAskImagePermission", 0).isTrue()) {
        block()
        return
    }
    ActivityUtils.getTopActivity().showConfirmPop {
        AppUtils.getAppName()
        this.message = message ?: ""
        confirmText = "同意"
        onCancel = {
            store.encode("isAskImagePermission", 1)
            block()
            it.dismiss()
        }
        cancelText = "拒绝"
        onConfirm = {
            store.encode("isAskImagePermission", 0)
            it.dismiss()
        }
    }
}

/**
 * Each call builds a new MediaSelectImpl, so no selector state carries over between requests.
 */
fun createSelector(): ImageSelector {
    return MediaSelectImpl()
}

fun withSelector(block: ImageSelector.() -> Unit) {
    val selector: ImageSelector = createSelector()
    block(selector)
}

fun selectImage(
    context: Context,
    multiple: Boolean = false,
    callback: (LocalMediaInfo) -> Unit
) {
    // Without a FragmentActivity the call returns silently and the callback never runs.
    val activity = context.findFragmentActivity() ?: return
    val message = context.getString(R.string.common_reject_permission_gallery)
    withSelector {
        selectImage(activity, message, multiple) { list ->
            if (list.isNotEmpty()) {
                callback(list[0])
            }
        }
    }
}

fun selectImageAndVideo(
    context: Context,
    callback: (LocalMediaInfo) -> Unit
) {
    val activity = context.findFragmentActivity() ?: return
    val message = context.getString(R.string.common_reject_permission_gallery)
    withSelector {
        selectImageAndVideo(activity, message) { list ->
            if (list.isNotEmpty()) {
                callback(list[0])
            }
        }
    }
}

fun takeImage(
    context: Context,
    compress: Boolean = false,
    callback: (LocalMediaInfo) -> Unit
) {
    val activity = context.findFragmentActivity() ?: return
    val message = context.getString(R.string.common_reject_permission_camera)
    withSelector {
        takeImage(activity, message, compress) { info ->
            callback(info)
        }
    }
}
