/*
 * Builds an animator that slides a view up into place by animating translationY from the view's
 * measured height down to zero over the given duration, slowing down as it ends.
 */
package app.anim

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import kotlin.jvm.JvmOverloads

class SlideInFromBottomAnimation @JvmOverloads constructor(
    /**
     * Define animation duration.
     *
     * @return animation duration
     */
    val duration: Long = 400
) : AnimatorProvider {
    /**
     * Provide animation interpolator.
     *
     * @return decelerate interpolator instance
     */
    private val interpolator: DecelerateInterpolator = DecelerateInterpolator(1.3f)
    override fun createAnimator(view: View): Animator {
        // The start offset is read once, when the animator is created, so a view that has not been
        // measured yet starts at 0 and does not move.
        val translationAnimation = ObjectAnimator.ofFloat(
            view,
            "translationY",
            view.measuredHeight.toFloat(),
            0f
        )
        translationAnimation.duration = duration
        translationAnimation.interpolator = interpolator
        return translationAnimation
    }


}
