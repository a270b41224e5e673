/*
 * Bottom sheet that gets an image path for the caller from either the camera or the gallery. Each
 * choice first requests image permission, using a rationale message picked by type. When that
 * request's block runs, it takes or selects the image, cropped if needCrop is set. It then passes
 * the resulting path to callback.
 */
package cn.garvovia.hms.galtatix.personal.dialog

import android.content.Context
import android.view.View
import cn.garvovia.hms.galtatix.user.R
import cn.garvovia.hms.galtatix.user.databinding.PersonalDialogSelectImageBinding
import com.blankj.utilcode.util.AppUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.mediaselect.requestImagePermission
import app.mediaselect.selectImage
import app.mediaselect.takeImage
class SelectImageDialog(
    context: Context,
    // 1: avatar upload, otherwise resume upload
    val type: Int = 1,
    private val needCrop: Boolean = true,
    private val callback: (String) -> Unit
) :
    BottomSheetDialog(context, R.style.common_bottom_sheet_dialog) {
    private val binding by lazy { PersonalDialogSelectImageBinding.inflate(layoutInflater) }

    init {
        setContentView(binding.root)
        binding.cameraText.setOnClickListener { onCameraClick(context, it) }
        binding.galleryText.setOnClickListener { onGalleryClick(context, it) }
        binding.cancelText.setOnClickListener(::onCancelClick)
    }

    private fun onCameraClick(context: Context, v: View) {
        // Only type 1 gets the first message; any other value, such as 0 or 2, gets the second
        // one.
        val tip =
            if (type == 1) "${AppUtils.getAppName()}需要访问您的相机来拍摄照片完成头像上传" else "${AppUtils.getAppName()}需要访问您的相机来拍摄照片完成履历上传"
        requestImagePermission(tip) {
            takeImage(
                context,
                needCrop
            ) { callback(it.path) }
        }
        // Dismiss is called straight after the permission request is made, not from inside its
        // block.
        dismiss()
    }

    private fun onGalleryClick(context: Context, v: View) {
        val tip =
            if (type == 1) "${AppUtils.getAppName()}需要访问您的相册权限、媒体文件权限，选择照片完成头像上传" else "${AppUtils.getAppName()}需要访问您的相册权限、与媒体文件权限，选择照片完成履历上传"
        requestImagePermission(tip) {
            selectImage(
                context,
                needCrop
            ) { callback(it.path) }
        }
        dismiss()
    }

    private fun onCancelClick(v: View) {
        dismiss()
    }

}
