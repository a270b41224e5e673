/*
 * Shifts the whole drawing so that the left drawable and its text sit centred together.
 */
package cn.garvovia.hms.galtatix.api.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 左侧图标与文字整体居中显示的 TextView
 */
class DrawableCenterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    override fun onDraw(canvas: Canvas) {
        val left = compoundDrawables[0]
        if (left != null) {
            val textWidth = paint.measureText(text.toString())
            val contentWidth = textWidth + compoundDrawablePadding + left.intrinsicWidth
            canvas.save()
            // The shift is half the spare width. For example, width 300 with no padding, text 100,
            // drawable padding 8 and icon 24 give content 132 and a shift of (300 - 132) / 2 = 84.
            canvas.translate((width - paddingLeft - paddingRight - contentWidth) / 2, 0f)
            super.onDraw(canvas)
            canvas.restore()
        } else {
            // Without a left drawable, the text is drawn unshifted.
            super.onDraw(canvas)
        }
    }
}
