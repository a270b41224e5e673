/*
 * Converts between dp, sp and pixels and reports screen and navigation bar sizes. Every method
 * except dpToPxWithContext reads the system display metrics, which are fetched on first use and
 * then reused.
 */
package app.display

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import android.util.TypedValue

object DisplayUtils {

    /**
     * Fetched on the first call that needs it, and that same instance is returned afterwards.
     */
    private val displayMetricsLazy = lazy { Resources.getSystem().displayMetrics }

    fun dpToPx(dpValue: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dpValue, getDisplayMetrics2()
        )
    }

    fun dpToPxWithContext(context: Context, dpValue: Float): Float {
        // The 0.5 rounding term is added but the result stays a Float: 10 dp at density 2 returns
        // 20.5, so the caller must truncate to get 20.
        return dpValue * context.resources.displayMetrics.density + 0.5f
    }

    fun getNavigationBarHeight(): Int {
        var navigationBarHeight = 0
        // The framework dimen is looked up by name, and getIdentifier returns 0 when there is
        // none, which leaves the height at 0.
        val rid = Resources.getSystem()
            .getIdentifier("navigation_bar_height", "dimen", "android")
        if (rid > 0) {
            navigationBarHeight = Resources.getSystem().getDimensionPixelSize(rid)
        }
        return navigationBarHeight
    }

    fun getScreenHeight(): Int {
        return getDisplayMetrics2().heightPixels
    }

    fun getScreenWidth(): Int {
        return getDisplayMetrics2().widthPixels
    }

    private fun getDisplayMetrics2(): DisplayMetrics {
        return displayMetricsLazy.value
    }

    fun pxToDp(pxValue: Float): Float {
        // As in dpToPxWithContext, the 0.5 stays in the Float: 30 px at density 3 returns 10.5.
        return pxValue / getDisplayMetrics2().density + 0.5f
    }

    fun pxToSp(pxValue: Float): Int {
        // Here toInt completes the rounding: 47 px at scaled density 3 gives 15.67 + 0.5 = 16.17,
        // which truncates to 16.
        return (pxValue / getDisplayMetrics2().scaledDensity + 0.5f).toInt()
    }

    fun spToPx(spValue: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            spValue, getDisplayMetrics2()
        )
    }

}
