package app.anim

import android.animation.Animator
import android.view.View

/**
 * Implementations return an unstarted animator and leave starting it to the caller.
 */
interface AnimatorProvider {
    /**
     * Get animator implementation.
     *
     * @param view view to apply animation
     * @return animator implementation
     */
    fun createAnimator(view: View): Animator
}
