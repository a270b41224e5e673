/*
 * A click listener that drops any click arriving within the interval of the last accepted one.
 */
package statelayout

import android.view.View
import java.util.concurrent.TimeUnit

/**
 * interval 默认 500 毫秒，与上次触发的间隔不超过 interval 时将无法触发点击事件
 */
class ThrottleClickListener(
    val interval: Long = 500L,
    val unit: TimeUnit = TimeUnit.MILLISECONDS,
    var block: (View) -> Unit
) : View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // With 500 ms, a click exactly 500 ms after the last one is dropped and one at 501 ms
        // passes. The initial 0 lets the first click through.
        if (currentTime - lastClickTime > unit.toMillis(interval)) {
            lastClickTime = currentTime
            block(v)
        }
    }
}
