/*
 * Three spellings of one conversion: each turns the Number into a Float and returns
 * DisplayUtils.dpToPx of it.
 */
package app.display

/**
 * dp 转 px，如 4.dp、0.5.dp.toInt()。
 */
val Number.dp: Float
    get() = DisplayUtils.dpToPx(this.toFloat())

/**
 * dp 转 px 的函数写法，如 dp(8)。
 */
fun dp(value: Number): Float {
    return DisplayUtils.dpToPx(value.toFloat())
}

/**
 * dp 转 px 的函数写法，如 dpToPx(8)。
 */
fun dpToPx(value: Number): Float {
    return DisplayUtils.dpToPx(value.toFloat())
}
