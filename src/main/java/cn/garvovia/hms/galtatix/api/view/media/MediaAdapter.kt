/*
 * Binds the media list owned by SelectMediaView into grid cells and routes taps. A filled cell
 * opens a video player or a photo viewer, the placeholder cell hands off to
 * SelectMediaView.handleItemClick, and the delete icon calls removeMedia. The adapter keeps no
 * list of its own: every read goes through mediaView.mediaList. SelectMediaView must therefore set
 * that list before the adapter is attached and send the notify calls after changing it.
 */
package cn.garvovia.hms.galtatix.api.view.media

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import cn.garvovia.hms.galtatix.api.model.info.MediaType
import cn.garvovia.hms.galtatix.common.R
import cn.garvovia.hms.galtatix.common.databinding.CommonCardMediaSelectItemBinding
import cn.welvebex.hms.common.feature.video.VideoActivity
import app.file.FileController
import app.extension.loadUrl
import app.ui.photo.showPhotoDetail

class MediaAdapter constructor(private val mediaView: SelectMediaView) : RecyclerView.Adapter<MediaAdapter.CommonViewHolder>() {

    inner class CommonViewHolder constructor(var binding: CommonCardMediaSelectItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Video badge, loaded on the first bind of a non-image item and then shared by every cell.
     */
    private var placeholderDrawable: Drawable? = null
    /**
     * Read on each bind, so a change only shows on cells bound afterwards.
     */
    var showDeleteButton = true

    /**
     * Reads bindingAdapterPosition at click time rather than keeping the bind position, so taps
     * stay correct after inserts and removals. NO_POSITION means the holder is mid-update, and the
     * tap is dropped. Items with an empty path, such as PLACEHOLDER_INFO, go to handleItemClick;
     * others are opened by file name as video or photo.
     */
    private fun onItemClick(viewHolder: CommonViewHolder, mediaAdapter: MediaAdapter, uploadPicItemBinding: CommonCardMediaSelectItemBinding, view: View) {
        val pos = viewHolder.bindingAdapterPosition
        if (pos == RecyclerView.NO_POSITION) return
        val info = mediaAdapter.mediaView.mediaList[pos]
        if (info.path.isNotEmpty()) {
            val path = info.path
            if (with(FileController) { path.isVideoFileName() }) {
                VideoActivity.start(mediaAdapter.mediaView.context, path)
            } else {
                mediaAdapter.mediaView.context.showPhotoDetail(info.path)
            }
        } else {
            mediaAdapter.mediaView.handleItemClick(viewHolder.bindingAdapterPosition, uploadPicItemBinding.ivContent)
        }
    }

    private fun onDeleteClick(mediaAdapter: MediaAdapter, viewHolder: CommonViewHolder, view: View) {
        if (viewHolder.bindingAdapterPosition == RecyclerView.NO_POSITION) return
        mediaAdapter.mediaView.removeMedia(viewHolder.bindingAdapterPosition)
    }

    private fun isRemotePath(path: String): Boolean {
        return path.startsWith("http://") || path.startsWith("https://")
    }

    /**
     * The placeholder cell returns early with no content, no delete icon and the add icon in the
     * center. Other cells load media.path, and any type other than MediaImage gets the video
     * badge.
     */
    override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
        val context = holder.itemView.context
        val media = mediaView.mediaList[position]
        if (media == SelectMediaView.Companion.PLACEHOLDER_INFO) {
            holder.binding.ivContent.setImageDrawable(null)
            holder.binding.ivDel.visibility = View.GONE
            holder.binding.ivCenterTag.setImageDrawable(
                ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.common_ic_gray_add,
                    null
                )
            )
            return
        } else {
            holder.binding.ivDel.visibility = if (showDeleteButton) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        holder.binding.ivContent.loadUrl(media.path)
        holder.binding.ivCenterTag.setImageDrawable(null)
        if (media.mediaType == MediaType.MediaImage) {
            holder.binding.ivCenterTag.setImageDrawable(null)
        } else {
            if (placeholderDrawable == null) {
                placeholderDrawable = ResourcesCompat.getDrawable(context.resources, R.drawable.common_ic_media_video, null)
            }
            holder.binding.ivCenterTag.setImageDrawable(placeholderDrawable)
        }
    }

    override fun getItemCount(): Int {
        return mediaView.mediaList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonViewHolder {
        val holder = CommonCardMediaSelectItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val viewHolder = CommonViewHolder(holder)
        // Listeners are set once per created holder and look up the position when clicked, so
        // rebinding needs no new listeners.
        holder.root.setOnClickListener { v -> onItemClick(viewHolder, this, holder, v) }
        holder.ivDel.setOnClickListener { v -> onDeleteClick(this, viewHolder, v) }
        return viewHolder
    }
}
