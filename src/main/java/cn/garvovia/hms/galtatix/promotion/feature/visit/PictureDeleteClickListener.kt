/*
 * Removes a picture from the PictureItem stored as the inner list's tag, ignoring repeat clicks
 * within 800 ms by keeping the last click time in the clicked view's tag under key.
 */
package cn.garvovia.hms.galtatix.promotion.feature.visit

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.clock.item.PictureItem
import com.drake.brv.BindingAdapter

/**
 * 图片删除点击
 */
internal class PictureDeleteClickListener(
    private val key: Int,
    private val iconView: View,
    private val holder: BindingAdapter.BindingViewHolder,
    private val recyclerView: RecyclerView,
    private val parentHolder: BindingAdapter.BindingViewHolder,
) : View.OnClickListener {

    override fun onClick(view: View) {
        val lastClickTime = view.getTag(key)
        val now = System.currentTimeMillis()
        // 800ms 内的重复点击忽略
        if (lastClickTime is Long) {
            // Worked example: last click 1000 and now 1700 gives 700, which is ignored; now 1900
            // gives 900, which proceeds.
            if (now - lastClickTime > 800) {
                view.setTag(key, now)
                val imgId = holder.getModel<String>()
                // The time is stored before this check, so a missing PictureItem still starts a
                // new 800 ms window.
                val pictureItem = recyclerView.tag as? PictureItem ?: return
                pictureItem.removePicture(imgId)
                // Refreshes the parent row so it rebinds with the shortened picture list.
                parentHolder.adapter.notifyItemChanged(parentHolder.modelPosition)
            }
        } else {
            // No Long tag yet means a first click, which always proceeds.
            view.setTag(key, now)
            val imgId = holder.getModel<String>()
            val pictureItem = recyclerView.tag as? PictureItem ?: return
            pictureItem.removePicture(imgId)
            parentHolder.adapter.notifyItemChanged(parentHolder.modelPosition)
        }
    }
}
