/*
 * Top-level ARGB color ints parsed once when the file's class loads, plus extensions on Context
 * and Fragment that resolve color resources or parse color strings.
 */
package style

import android.content.Context
import android.graphics.Color
import androidx.annotation.ColorRes
import androidx.annotation.Size
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

val white = Color.WHITE

// 主要颜色
val primaryPurple = Color.parseColor("#5900AC")
val dangerRed = Color.parseColor("#F56C6C")
val successGreen = Color.parseColor("#67C23A")
val warningOrange = Color.parseColor("#FFA700")

// 文本颜色
val textDark = Color.parseColor("#323233")
/**
 * Color.parseColor accepts both #RRGGBB and #AARRGGBB, so the six- and eight-digit entries here
 * are both valid.
 */
val textSecondary = Color.parseColor("#FF646566")
val mutedGray = Color.parseColor("#969799")
val gray = Color.parseColor("#969799")

// 背景颜色
val backgroundLight = Color.parseColor("#F6F6F6")
val backgroundGray = Color.parseColor("#F5F5F5")

// 边框颜色
val borderLight = Color.parseColor("#FFDCDEE0")
val borderMedium = Color.parseColor("#FFC8C9CC")
val disabledBorder = Color.parseColor("#FFC8C9CC")
val divider = Color.parseColor("#FFDCDEE0")

// 图标颜色
val primaryBlue = Color.parseColor("#FF409EFF")

/**
 * 获取资源颜色
 * @param resInt 颜色资源ID
 * @return 颜色值
 */
fun Context.getResourceColor(
    @ColorRes resInt: Int
): Int {
    // ContextCompat.getColor throws Resources.NotFoundException if the ID does not resolve.
    return ContextCompat.getColor(this, resInt)
}

/**
 * 解析颜色字符串
 * @param colorStr 颜色字符串
 * @return 颜色值
 */
fun Context.parseColorString(
    @Size(min = 1) colorStr: String
): Int {
    // Throws IllegalArgumentException for strings Color cannot parse; the Context receiver itself
    // is not used.
    return Color.parseColor(colorStr)
}

/**
 * 获取Fragment中的颜色资源
 * @param resInt 颜色资源ID
 * @return 颜色值
 */
fun Fragment.getFragmentResourceColor(@ColorRes resInt: Int): Int {
    // Returns 0 when the fragment has no context, for example when it is detached, so callers
    // cannot tell this apart from a transparent color.
    return context?.getResourceColor(resInt) ?: 0
}

/**
 * 在Fragment中解析颜色字符串
 * @param colorStr 颜色字符串
 * @return 颜色值
 */
fun Fragment.parseFragmentColorString(@Size(min = 1) colorStr: String): Int {
    // Falls back to 0 in the same way when there is no context; a malformed string still throws
    // when a context exists.
    return context?.parseColorString(colorStr) ?: 0
}
