package app.anim

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import kotlin.jvm.JvmOverloads

/**
 * Builds an animator that slides a view in from the right by animating translationX from the root
 * view's width to zero, with a deceleration factor of 1.8.
 */
class SlideInFromRightAnimation @JvmOverloads constructor(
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
        // full window width to the right; it is read once, and a root not yet laid out gives 0.
        val animationTranslationX = ObjectAnimator.ofFloat(
            view,
            "translationX",
            view.rootView.width.toFloat(),
            0f
        )
        animationTranslationX.duration = duration
        animationTranslationX.interpolator = interpolator
        return animationTranslationX
    }

}
