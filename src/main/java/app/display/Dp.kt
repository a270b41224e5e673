/*
 * Gives Number extensions for dp and sp conversion through DisplayUtils. The screen width and
 * height are read once, when these top-level values are initialized, and are then returned
 * unchanged.
 */
package app.display

fun Number.dpToPx(): Float {
    return DisplayUtils.dpToPx(this.toFloat())
}

val SCREEN_WIDTH: Int = DisplayUtils.getScreenWidth()

val SCREEN_HEIGHT: Int = DisplayUtils.getScreenHeight()

fun Number.spToPx(): Float {
    return DisplayUtils.spToPx(this.toFloat())
}

/**
 * 获取屏幕宽度
 */
fun getScreenWidth(): Int {
    return SCREEN_WIDTH
}

/**
 * 获取屏幕高度
 */
fun getScreenHeight(): Int {
    return SCREEN_HEIGHT
}
