/*
 * Draws a rounded-rectangle ring of strokeWidth thickness filled with a left-to-right linear
 * gradient, which gives a gradient border with a hollow centre. The shader factory rebuilds the
 * gradient whenever the drawable is resized, so the gradient always spans the current width.
 */
package style

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape

// 自定义渐变形状Drawable类
class GradientShapeDrawable(
    radius: FloatArray,
    strokeWidth: Float,
    colors: IntArray = defaultColors
) : ShapeDrawable() {

    /**
     * Expands one radius into the eight values RoundRectShape needs, an x and a y radius for each
     * of the four corners.
     */
    constructor(radius: Float, strokeWidth: Float, colors: IntArray = defaultColors) : this(
        floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius),
        strokeWidth, colors
    )

    companion object {
        val defaultColors = intArrayOf(Color.parseColor("#5900AC"), Color.parseColor("#FF0000"))
    }

    init {
        // 创建渐变着色器工厂
        class GradientShaderFactory : ShaderFactory() {
            /**
             * Colors given without positions are spread evenly across the width, and CLAMP repeats
             * the end colors beyond it.
             */
            override fun resize(width: Int, height: Int): Shader {
                return LinearGradient(
                    0f, 0f,  // 起点坐标(从左到右)
                    width.toFloat(), 0f,  // 终点坐标
                    colors,
                    null,
                    Shader.TileMode.CLAMP
                )
            }
        }

        // 创建圆角矩形形状
        val rectF = RectF(strokeWidth, strokeWidth, strokeWidth, strokeWidth)
        // The RectF above insets the inner hole by strokeWidth on all four sides. The inner corner
        // radii shrink by the same amount so the ring keeps an even thickness; for example, radius
        // 25 with stroke 1 gives inner radius 24.
        val inset = floatArrayOf(
            radius[0] - strokeWidth, radius[1] - strokeWidth,
            radius[2] - strokeWidth, radius[3] - strokeWidth,
            radius[4] - strokeWidth, radius[5] - strokeWidth,
            radius[6] - strokeWidth, radius[7] - strokeWidth,
        )

        // 设置形状到Drawable
        shape = RoundRectShape(radius, rectF, inset)
        // 设置着色器工厂
        shaderFactory = GradientShaderFactory()
    }
}
