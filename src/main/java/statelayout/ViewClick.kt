/*
 * Puts a ThrottleClickListener on the view, replacing any click listener it already has.
 */
package statelayout

import android.view.View
import java.util.concurrent.TimeUnit

/**
 * 防抖动点击
 */
fun View.setOnThrottleClickListener(
    interval: Long = 500L,
    unit: TimeUnit = TimeUnit.MILLISECONDS,
    block: (View) -> Unit
) {
    setOnClickListener(ThrottleClickListener(interval, unit, block))
}
