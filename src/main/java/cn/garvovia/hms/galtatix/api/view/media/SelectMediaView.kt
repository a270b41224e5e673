/*
 * A RecyclerView that edits a list of picked media capped at MAX_MEDIA_COUNT entries, where a
 * trailing PLACEHOLDER_INFO cell acts as the add button while the list has room. updateMedia must
 * run first: it stores the list and installs MediaAdapter, the grid layout manager and
 * MediaDecoration. After that, removeMedia and insertMediaItem edit the same list in place and
 * send fine-grained notify calls. Taps come back from the adapter into handleItemClick, which
 * requests permission and opens a picker whose result goes to insertMediaItem.
 */
package cn.garvovia.hms.galtatix.api.view.media

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import cn.garvovia.hms.galtatix.api.model.info.LocalMediaInfo
import cn.garvovia.hms.galtatix.api.model.info.MediaType
import cn.garvovia.hms.galtatix.common.R
import cn.welvebex.hms.ui.view.CardGridLayoutManger
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import app.mediaselect.requestImagePermission
import app.mediaselect.selectImage
import app.mediaselect.selectImageAndVideo
import app.ui.photo.showPhotoDetail
import toast.ToastUtil

class SelectMediaView : RecyclerView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    companion object {
        const val COLUMN_COUNT = 4
        const val MAX_MEDIA_COUNT = 5
        const val SELECT_SINGLE = 1
        const val SELECT_MULTIPLE = 2
        val PLACEHOLDER_INFO: LocalMediaInfo = LocalMediaInfo("", MediaType.MediaImage)
    }

    /**
     * Holds the caller's own list, which this class mutates. Any method that reads it before
     * updateMedia throws UninitializedPropertyAccessException.
     */
    lateinit var mediaList: ArrayList<LocalMediaInfo>
    var selectType = SELECT_SINGLE
    var isInit = false
    @Deprecated("换")
    var mediaChangeCallback: (() -> Unit)? = null
    var mediaInsertCallback: ((LocalMediaInfo) -> Unit)? = null
    var mediaDeleteCallback: ((LocalMediaInfo) -> Unit)? = null

    var disableSelect = false

    /**
     * Message passed to requestImagePermission; updateMedia replaces it only with a non-empty
     * tips.
     */
    var imageTips = "${AppUtils.getAppName()}需要访问您的相册与媒体文件权限来完成当前操作"
    fun updateMedia(mediaList: ArrayList<LocalMediaInfo>, selectType: Int, forceHasPlaceHolder: Boolean = true, showDeleteButton: Boolean = true, tips: String = "") {
        this.selectType = selectType
        this.mediaList = mediaList
        if (tips.isNotEmpty()) {
            this.imageTips = tips
        }
        // Adds the placeholder when the list is empty, or when it has fewer than MAX_MEDIA_COUNT
        // entries and does not already end with it. For example, 3 items become 4, while 5 real
        // items stay at 5 with no add cell.
        if (forceHasPlaceHolder && (mediaList.isEmpty() || (mediaList.last() != PLACEHOLDER_INFO && mediaList.size < MAX_MEDIA_COUNT))) {
            mediaList.add(PLACEHOLDER_INFO)
        }
        // Only the first call builds the adapter, so showDeleteButton from later calls is not
        // applied.
        if (adapter == null) {
            adapter = MediaAdapter(this).apply {
                this.showDeleteButton = showDeleteButton
            }
            layoutManager = CardGridLayoutManger(context, COLUMN_COUNT)
            addItemDecoration(MediaDecoration(context))
        } else {
            LogUtils.d("notify mediaAdapter")
            adapter?.notifyDataSetChanged()
        }
    }

    fun removeMedia(pos: Int) {
        // A full list of real items has no add cell, so one is appended before removing. For
        // example, 5 items become 6, then 5 again: 4 real items plus the placeholder. The append
        // is at the end, so pos still points at the same item.
        if (mediaList.last().path.isNotEmpty() && (mediaList.size == MAX_MEDIA_COUNT)) {
            mediaList.add(PLACEHOLDER_INFO)
            adapter?.notifyItemInserted(mediaList.size - 1)
        }
        val moveInfo = mediaList[pos]
        mediaList.removeAt(pos)
        adapter?.notifyItemRemoved(pos)
        // Rebinds every cell from pos to the end, since their positions moved up by one.
        adapter?.notifyItemRangeChanged(pos, (mediaList.size - pos))
        mediaChangeCallback?.invoke()
        mediaDeleteCallback?.invoke(moveInfo)
    }

    private fun insertMediaItem(mediaList: MutableList<LocalMediaInfo>, mediaInfo: LocalMediaInfo) {
        //最后一个位置为占位符，故添加至倒数第二位
        val insertPosition = mediaList.size - 1
        mediaList.add(insertPosition, mediaInfo)
        // Precondition: the last entry is the placeholder. If the insert pushes the list past the
        // cap, the placeholder is dropped and its cell now shows the new item, so only a change is
        // sent; for example, 4 real items plus the placeholder become 5 real items. Otherwise an
        // insert plus a two-row change covers the new item and the shifted placeholder.
        if (mediaList.size > MAX_MEDIA_COUNT) {
            mediaList.removeLast()
            adapter?.notifyItemChanged(insertPosition)
        } else {
            adapter?.notifyItemInserted(insertPosition)
            adapter?.notifyItemRangeChanged(insertPosition, 2)
        }
        mediaChangeCallback?.invoke()
        mediaInsertCallback?.invoke(mediaInfo)
    }

    private fun hasVideo(): Boolean {
        return mediaList.any {
            it.mediaType == MediaType.MediaVideo
        }
    }

    fun handleItemClick(position: Int, view: ImageView) {
        if (disableSelect) {
            return
        }
        val media = mediaList[position]
        if (media == PLACEHOLDER_INFO && (mediaList.size <= MAX_MEDIA_COUNT)) {
            if (selectType == SELECT_SINGLE || hasVideo()) {
                requestImagePermission(imageTips) {
                    selectImage(context) {
                        insertMediaItem(mediaList, it)
                    }
                }
            } else {
                requestImagePermission(imageTips) {
                    selectImageAndVideo(context) {
                        insertMediaItem(mediaList, it)
                    }
                }
            }
        } else if (media.mediaType == MediaType.MediaImage) {
            context.showPhotoDetail(media.path)
        } else if (media.mediaType == MediaType.MediaVideo) {
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setDataAndType(Uri.parse(media.path), "video/*")
                context.startActivity(intent)
            } catch (e: Exception) {
                ToastUtil.show(context.getString(R.string.common_media_video_hint))
            }
        }
    }
}
