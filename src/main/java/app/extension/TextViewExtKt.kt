/*
 * TextView helpers for a colored required marker and for compound drawables. Each drawable setter
 * replaces all four sides, so setting one side clears the others.
 */
package app.extension

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.display.dp
import cn.garvovia.hms.galtatix.common.R

/**
 * 设置必选标签
 */
fun TextView.setRequiredLabel() {
    val originText = text
    val required = context.getString(R.string.common_required)
    val style = SpannableString(required).also { span ->
        span.setSpan(
            ForegroundColorSpan(context.resources.getColor(R.color.common_text_f56c6c)),
            0,
            span.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    // The text is cleared and rebuilt as the red marker followed by the old text, so calling this
    // twice adds the marker twice.
    text = ""
    append(style)
    append(originText)
}

/**
 * 最左边图标
 */
fun TextView.setLeftDrawable(@DrawableRes resId: Int) {
    val drawable = ContextCompat.getDrawable(context, resId)
    setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
}

/**
 * 最顶部图标
 */
fun TextView.setTopDrawable(@DrawableRes resId: Int) {
    val drawable = ContextCompat.getDrawable(context, resId)
    setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
}

/**
 * 最右边图标
 */
fun TextView.setRightDrawable(@DrawableRes resId: Int) {
    // Only the right icon sets a 4 dp gap; the left and top setters keep the current padding.
    compoundDrawablePadding = 4.dp.toInt()
    val drawable = ContextCompat.getDrawable(context, resId)
    setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
}

fun TextView.clearDrawables() {
    // Removes the icons on every side but leaves compoundDrawablePadding as it was.
    setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
}
