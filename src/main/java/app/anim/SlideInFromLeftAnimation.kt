/*
 * Builds an animator that slides a view in from the left by animating translationX from minus the
 * root view's width to zero, with a deceleration factor of 1.8.
 */
package app.anim

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import kotlin.jvm.JvmOverloads

class SlideInFromLeftAnimation @JvmOverloads constructor(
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
    private val interpolator: DecelerateInterpolator = DecelerateInterpolator(1.8f)
    override fun createAnimator(view: View): Animator {
        // The distance is taken from the root view, not the view itself, so the view starts one
        // full window width to the left; it is read once, and a root not yet laid out gives 0.
        val translationAnimation = ObjectAnimator.ofFloat(
            view,
            "translationX",
            -view.rootView.width.toFloat(),
            0f
        )
        translationAnimation.duration = duration
        translationAnimation.interpolator = interpolator
        return translationAnimation
    }
}
