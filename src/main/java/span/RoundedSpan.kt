/*
 * Replaces a text range with a rounded badge: fill, then border, then text, each in its own
 * colour. getSize reserves the measured text width plus padding on both sides, and draw recomputes
 * that same width so the box fills exactly the reserved space. The text starts one padding in from
 * x, and the paint's colour and style are put back afterwards.
 */
package span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

/**
 * Draws the spanned text as a small badge: a rounded rectangle filled with [backgroundColor],
 * outlined with [borderColor], the text itself in [textColor].
 */
class RoundedSpan(
    private val backgroundColor: Int,
    private val borderColor: Int,
    private val textColor: Int,
    private val cornerRadius: Float
) : ReplacementSpan() {

    /**
     * Per-side inset, e.g. text measuring 50 px reserves 74 px.
     */
    private val padding = 12f

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        return (paint.measureText(text, start, end) + padding * 2).toInt()
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val width = paint.measureText(text, start, end) + padding * 2
        // The box covers the full line height less 2 px at top and bottom.
        val rect = RectF(x, top.toFloat() + 2, x + width, bottom.toFloat() - 2)
        val oldColor = paint.color
        val oldStyle = paint.style
        paint.style = Paint.Style.FILL
        paint.color = backgroundColor
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
        paint.style = Paint.Style.STROKE
        paint.color = borderColor
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
        paint.style = Paint.Style.FILL
        paint.color = textColor
        canvas.drawText(text ?: "", start, end, x + padding, y.toFloat(), paint)
        // The Paint also draws the surrounding text, so its colour and style go back as found.
        paint.color = oldColor
        paint.style = oldStyle
    }
}
