/*
 * Runs the app's image and video picking on top of PictureSelector, always asking for runtime
 * permissions first through PermissionX. Each public entry point calls requestPermissions, and its
 * callback then builds and launches a selector or camera session. Selected images pass through a
 * Luban-based compress engine, and through UcropEngine when cropping is asked for. toMediaInfoList
 * turns the returned LocalMedia items into LocalMediaInfo for the caller. A cancelled picker or a
 * denied permission leaves the caller's callback uncalled.
 */
package app.mediaselect

import android.content.Context
import androidx.fragment.app.FragmentActivity
import cn.garvovia.hms.galtatix.api.model.info.LocalMediaInfo
import cn.garvovia.hms.galtatix.api.model.info.MediaType
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.config.SelectorConfig
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.engine.CropFileEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.utils.SdkVersionUtils
import com.luck.picture.lib.utils.ToastUtils
import com.permissionx.guolindev.PermissionX
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener
import java.io.File

class MediaSelectImpl : ImageSelector {

    override fun selectImage(
        activity: FragmentActivity,
        rejectContent: String,
        needCrop: Boolean,
        callback: (List<LocalMediaInfo>) -> Unit
    ) {
        // Android 13 and later (TIRAMISU) need READ_MEDIA_IMAGES, while older versions fall back
        // to READ_EXTERNAL_STORAGE.
        requestPermissions(
            activity,
            if (SdkVersionUtils.isTIRAMISU()) listOf(android.Manifest.permission.READ_MEDIA_IMAGES) else listOf(android.Manifest.permission.READ_EXTERNAL_STORAGE),
            rejectContent
        ) {
            // Only one image can be picked, and the crop engine is set only when needCrop is true,
            // so with a null engine the image is returned uncropped.
            val pictureSelector = PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(
                    GlideEngine.createGlideEngine()
                )
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setCompressEngine(createCompressEngine(activity))
                .setCropEngine(if (needCrop) createCropEngine() else null)

            pictureSelector.forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    callback(toMediaInfoList(result))
                }

                // The callback is never invoked on cancel, so the caller gets no signal that
                // nothing was chosen.
                override fun onCancel() {
                }
            })
        }
    }

    override fun selectImageAndVideo(
        activity: FragmentActivity,
        rejectContent: String,
        callback: (List<LocalMediaInfo>) -> Unit
    ) {
        // Both READ_MEDIA_IMAGES and READ_MEDIA_VIDEO are requested, since the gallery opens with ofAll().
        requestPermissions(
            activity,
            if (SdkVersionUtils.isTIRAMISU()) listOf(android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO) else listOf(android.Manifest.permission.READ_EXTERNAL_STORAGE),
            rejectContent
        ) {
            openGallery2(SelectMimeType.ofAll(), activity, callback)
        }
    }

    override fun takeImage(
        activity: FragmentActivity,
        rejectContent: String,
        needCrop: Boolean,
        callback: (LocalMediaInfo) -> Unit
    ) {
        requestPermissions(
            activity,
            listOf(android.Manifest.permission.CAMERA),
            rejectContent
        ) {
            PictureSelector.create(activity)
                .openCamera(SelectMimeType.ofImage())
                .setCropEngine(if (needCrop) createCropEngine() else null)
                .setCompressEngine(createCompressEngine(activity))
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>) {
                        // With an empty result the callback still fires, with an empty path typed
                        // as MediaVideo.
                        if (result.isEmpty()) {
                            callback(LocalMediaInfo("", MediaType.MediaVideo))
                            return
                        }
                        val list = toMediaInfoList(result)
                        // Only the first converted item is passed on, because a camera capture
                        // yields a single media.
                        callback(list[0])
                    }

                    override fun onCancel() {

                    }
                })
        }
    }

    private fun createCompressEngine(context: Context): CompressFileEngine {
        // Compresses each source with Luban and reports the source together with its result path
        // through call.onCallback.
        return CompressFileEngine { _, source, call ->
            Luban.with(context).load(source).setCompressListener(object : OnNewCompressListener {

                /**
                 * 压缩成功后调用，返回压缩后的图片文件
                 *
                 * @param source 图片源地址
                 * @param compressFile 图片压缩后的文件
                 */
                override fun onSuccess(source: String?, compressFile: File?) {
                    call.onCallback(source, compressFile?.absolutePath)
                }

                /**
                 * 当压缩过程出现问题时调用
                 *
                 * @param source 图片源地址
                 * @param e 捕获异常信息
                 */
                override fun onError(source: String?, e: Throwable?) {
                    // On a compression error the source itself is reported as the result, so the
                    // uncompressed original is used.
                    call.onCallback(source, source)
                }

                override fun onStart() {
                }

            }).launch()
        }
    }

    private fun createCropEngine(): CropFileEngine {
        return UcropEngine()
    }


    private fun requestPermissions(
        activity: FragmentActivity,
        permissions: List<String>,
        rejectContent: String,
        callback: () -> Unit
    ) {
        // When some permissions are denied, a rationale dialog shows rejectContent with the
        // confirm and cancel strings.
        PermissionX.init(activity)
            .permissions(permissions)
            .onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(
                    deniedList,
                    rejectContent,
                    activity.getString(cn.garvovia.hms.galtatix.common.R.string.media_select_reject_sure),
                    activity.getString(cn.garvovia.hms.galtatix.common.R.string.media_select_reject_cancel)
                )
            }
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    // The action runs only if every requested permission is granted; a partial
                    // grant does nothing.
                    callback()
                }
            }
    }

    private fun openGallery2(
        mediaType: Int,
        context: Context,
        callback: (List<LocalMediaInfo>) -> Unit
    ) {
        // Opens a single-selection gallery with no camera tile. The filter flags any video whose
        // size exceeds maxVideoSize.
        PictureSelector.create(context)
            .openGallery(mediaType)
            .setCompressEngine(createCompressEngine(context))
            .setSelectionMode(SelectModeConfig.SINGLE)
            .isDisplayCamera(false)
            .setSelectorUIStyle(MediaSelectStyle())
            .setSelectFilterListener { media: LocalMedia ->
                media.mimeType.startsWith(videoType) && media.size > maxVideoSize
            }
            .setSelectLimitTipsListener { context1, media: LocalMedia?, config: SelectorConfig?, limitType: Int ->
                if (limitType == 13) {
                    // For limit type 13 this shows the video-too-big toast and returns true to
                    // mark the tip as handled. Every other limit type returns false, which leaves
                    // the selector's default handling in place.
                    ToastUtils.showToast(
                        context1,
                        context1.getString(cn.garvovia.hms.galtatix.common.R.string.media_select_video_big)
                    )
                    return@setSelectLimitTipsListener true
                }
                false
            }
            .setImageEngine(GlideEngine.createGlideEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    callback(toMediaInfoList(result))
                }

                override fun onCancel() {

                }
            })
    }

    /**
     * Maps each non-null LocalMedia to a path and a type by its mimeType prefix. Any other mime
     * type gives an empty path, typed as MediaImage.
     */
    private fun toMediaInfoList(result: ArrayList<LocalMedia>): List<LocalMediaInfo> {
        val list = mutableListOf<LocalMediaInfo>()
        if (result.isEmpty()) return list
        result.forEach {
            if (it == null) return@forEach
            var type: MediaType = MediaType.MediaImage
            val path = when {
                it.mimeType.startsWith(imageType) -> {
                    // Images prefer the compressed file. For example, "image/jpeg" with a null
                    // compressPath uses realPath, and uses "" if that is null as well.
                    it.compressPath ?: it.realPath ?: ""
                }

                it.mimeType.startsWith(videoType) -> {
                    type = MediaType.MediaVideo
                    // Videos use realPath only, because compressPath is not consulted for them.
                    it.realPath
                }

                else -> {
                    ""
                }
            }
            list.add(
                LocalMediaInfo(
                    path,
                    type
                )
            )
        }
        return list
    }


    companion object {
        /**
         * Both constants are matched as prefixes of mimeType, so "video/mp4" counts as a video.
         */
        const val imageType = "image"
        const val videoType = "video"
        /**
         * Equals 209,715,200 bytes, compared against LocalMedia.size in the gallery's select
         * filter.
         */
        const val maxVideoSize = 200 * 1024 * 1024

    }
}
