/*
 * Link span that runs a callback on tap and draws its text in a chosen color with no underline,
 * shadow or background.
 */
package app.ui

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * @param  color 链接文字的颜色，为0时使用默认的链接颜色
 */
class ColorClickableSpan(private val color: Int, private val click: () -> Unit) : ClickableSpan() {
    override fun onClick(widget: View) {
        click()
    }

    override fun updateDrawState(ds: TextPaint) {
        // A color of zero falls back to the paint's link color, so fully transparent text can't be
        // requested.
        if (color == 0) {
            ds.color = ds.linkColor
        } else {
            ds.color = color
        }
        ds.clearShadowLayer()
        ds.isUnderlineText = false
        ds.bgColor = 0
    }
}
