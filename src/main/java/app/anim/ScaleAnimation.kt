package app.anim

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import kotlin.jvm.JvmOverloads

/**
 * Scales both axes from fromScale to 1, so the view always ends at its natural size.
 */
class ScaleAnimation @JvmOverloads constructor(
    /**
     * Define animation duration.
     *
     * @return animation duration
     */
    val duration: Long = 300,
    /**
     * Define from which scale value for scale-in
     * animation is starting.
     *
     * @return float value, by default is 0.5
     */
    private val fromScale: Float = DEFAULT_FROM_SCALE
) : AnimatorProvider {
    /**
     * Provide animation interpolator.
     *
     * @return decelerate interpolator instance
     */
    private val interpolator: DecelerateInterpolator = DecelerateInterpolator()
    override fun createAnimator(view: View): Animator {
        val scaleAnimationX = ObjectAnimator.ofFloat(view, "scaleX", fromScale, 1f)
        val scaleAnimationY = ObjectAnimator.ofFloat(view, "scaleY", fromScale, 1f)

        val animatorSet = AnimatorSet()
        // Duration and interpolator set on the AnimatorSet override those of both child animators.
        animatorSet.duration = duration
        animatorSet.interpolator = interpolator
        // with() starts both axes together, so the view keeps its aspect ratio throughout.
        animatorSet.play(scaleAnimationX).with(scaleAnimationY)
        return animatorSet
    }

    companion object {
        /** Default scale value from which animation will start  */
        private const val DEFAULT_FROM_SCALE = 0.5f
    }

}
