/*
 * Drawable that strokes a rounded rectangle, configured through chained colors and cornerRadius
 * calls. Each draw recomputes the stroke rectangle from the current bounds and rebuilds the shader
 * from the current colors, so later changes apply on the next draw.
 */
package app.shape

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt

/**
 * 圆角描边，描边颜色从左到右渐变
 */
class StrokeShapeBuilder(private val strokeWidth: Float) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@StrokeShapeBuilder.strokeWidth
    }
    private var colors = IntArray(0)
    private var radius = 0f
    private val rect = RectF()

    fun colors(@ColorInt colors: IntArray): StrokeShapeBuilder {
        this.colors = colors
        return this
    }

    fun cornerRadius(radius: Float): StrokeShapeBuilder {
        this.radius = radius
        return this
    }

    override fun draw(canvas: Canvas) {
        // The stroke is centred on the path, so the rectangle is inset by half its width to keep
        // the stroke inside the bounds. For example, a width of 4 and bounds 0,0,100,40 give
        // 2,2,98,38.
        val half = strokeWidth / 2
        rect.set(bounds.left + half, bounds.top + half, bounds.right - half, bounds.bottom - half)
        paint.shader = if (colors.size > 1) {
            LinearGradient(rect.left, 0f, rect.right, 0f, colors, null, Shader.TileMode.CLAMP)
        } else null
        // Exactly one color draws solid. With no colors, the shader is cleared and the paint keeps
        // whatever color it last had.
        if (colors.size == 1) paint.color = colors[0]
        canvas.drawRoundRect(rect, radius, radius, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
