/*
 * A Glide target that, once a drawable has loaded, puts it into the given ImageView and then hands
 * that view to the activity's player as its thumbnail view.
 */
package cn.welvebex.hms.common.feature.video

import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class ThumbnailTarget(private val imageView: ImageView, private val activity: VideoActivity) :
    CustomTarget<Drawable>() {

    override fun onLoadCleared(drawable: Drawable?) {

    }

    override fun onResourceReady(
        resource: Drawable,
        transition: Transition<in Drawable>?
    ) {
        imageView.setImageDrawable(resource)
        // The view is given to the player only after its drawable is set, and only if the load
        // succeeds.
        activity.binding.player.setThumbImageView(imageView)
    }

}
