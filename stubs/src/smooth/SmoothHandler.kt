// Stand-in for percentsmoothhandler's SmoothHandler (the library is not served): moves the
// target's percent to a goal in small steps on the main thread, so the view animates smoothly.
package smooth

import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference

class SmoothHandler(private val targetRef: WeakReference<SelectableItem>) :
    Handler(Looper.getMainLooper()) {

    private var goal = 0f
    private var step = 0f
    private var internalSet = false

    /** Moves to [percent] over about 300 ms. */
    fun smoothTo(percent: Float) = smoothTo(percent, DEFAULT_DURATION)

    fun smoothTo(percent: Float, duration: Long) {
        val target = targetRef.get() ?: return
        removeCallbacksAndMessages(null)
        goal = percent.coerceIn(0f, 1f)
        val frames = (duration / FRAME_MS).coerceAtLeast(1)
        step = (goal - target.getPercent()) / frames
        post(ticker)
    }

    /** Called by the target whenever its percent is set; an outside set stops the animation. */
    fun syncPercent(percent: Float) {
        if (!internalSet) {
            removeCallbacksAndMessages(null)
            goal = percent
        }
    }

    private val ticker = object : Runnable {
        override fun run() {
            val target = targetRef.get() ?: return
            val current = target.getPercent()
            val next = if (step >= 0) minOf(current + step, goal) else maxOf(current + step, goal)
            internalSet = true
            target.setPercent(next)
            internalSet = false
            if (next != goal && step != 0f) {
                postDelayed(this, FRAME_MS)
            }
        }
    }

    companion object {
        private const val FRAME_MS = 16L
        private const val DEFAULT_DURATION = 300L
    }
}
