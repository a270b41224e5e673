package app.anim

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import kotlin.jvm.JvmOverloads

/**
 * fromAlpha should lie in 0..1, and the view always ends fully opaque at alpha 1.
 */
class FadeAnimation @JvmOverloads constructor(
    /**
     * Define animation duration.
     *
     * @return animation duration
     */
    val duration: Long = 300,
    /**
     * Define from which alpha value for fade-in
     * animation is starting.
     *
     * @return float value in range 0..1
     */
    private val fromAlpha: Float = DEFAULT_FROM_ALPHA
) : AnimatorProvider {
    /**
     * Provide animation interpolator.
     *
     * @return linear interpolator instance
     */
    private val interpolator: LinearInterpolator = LinearInterpolator()
    override fun createAnimator(view: View): Animator {
        // "alpha" is bound by name to the view's alpha property, so a misspelling shows up only at
        // runtime.
        val alphaAnimation = ObjectAnimator.ofFloat(view, "alpha", fromAlpha, 1f)
        alphaAnimation.duration = duration
        alphaAnimation.interpolator = interpolator
        return alphaAnimation
    }

    companion object {
        /** Default alpha from which animation will start  */
        private const val DEFAULT_FROM_ALPHA = 0f
    }
}
