/*
 * Builds GradientDrawable backgrounds with a fluent builder: each builder owns one drawable, its
 * setters change that drawable and return the builder, and build() returns it, first setting it as
 * the background when a view was given. A view's background is untouched until build() runs, and
 * later setters still change it because it is the same object.
 */
package app.shape

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.annotation.ColorInt

object ShapeFactory {
    // GradientDrawable 缓存
    private val drawableCache = mutableMapOf<String, GradientDrawable>()

    fun newBuilder(): GradientShapeBuilder = GradientShapeBuilder()
    fun builderFor(view: View): GradientShapeBuilder = GradientShapeBuilder(view)

    class GradientShapeBuilder(
        private val view: View? = null
    ) {
        // Defaults to RECTANGLE, so shape() is only needed for other kinds.
        private val drawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
        }

        fun build(): GradientDrawable {
            view?.background = drawable
            return drawable
        }

        fun cornerRadius(radius: Float): GradientShapeBuilder {
            drawable.cornerRadius = radius
            return this
        }

        // Expands four corners into the eight-value x/y array, clockwise from top-left:
        // cornerRadii4(topLeft = 8f) gives [8,8,0,0,0,0,0,0].
        fun cornerRadii4(
            topLeft: Float = 0f,
            topRight: Float = 0f,
            bottomRight: Float = 0f,
            bottomLeft: Float = 0f,
        ): GradientShapeBuilder {
            return setCornerRadii(
                floatArrayOf(
                    topLeft,
                    topLeft,
                    topRight,
                    topRight,
                    bottomRight,
                    bottomRight,
                    bottomLeft,
                    bottomLeft
                )
            )
        }

        fun setCornerRadii(radii: FloatArray): GradientShapeBuilder {
            drawable.cornerRadii = radii
            return this
        }

        // Also forces a linear left-to-right gradient, whereas colors() keeps the current type and
        // orientation.
        fun gradientColors(colors: IntArray): GradientShapeBuilder {
            drawable.colors = colors
            drawable.gradientType = GradientDrawable.LINEAR_GRADIENT
            drawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
            return this
        }

        // 添加绘制类型: 圆形,矩形
        fun shape(@ShapeKind shapeType: Int): GradientShapeBuilder {
            drawable.shape = shapeType
            return this
        }

        fun size(w: Int, h: Int): GradientShapeBuilder {
            drawable.setSize(w, h)
            return this
        }

        fun solidColor(@ColorInt solidColor: Int): GradientShapeBuilder {
            drawable.setColor(solidColor)
            return this
        }

        fun colors(@ColorInt colors: IntArray): GradientShapeBuilder {
            drawable.colors = colors
            return this
        }

        fun strokeWidth(strokeWidth: Float, @ColorInt strokeColor: Int): GradientShapeBuilder {
            // The width is truncated to whole pixels: 1.9f gives a 1 px stroke.
            drawable.setStroke(strokeWidth.toInt(), strokeColor)
            return this
        }

        // Leaves this builder: it returns a new StrokeShapeBuilder given the width, colors and
        // corners, so further calls no longer touch this drawable.
        fun stroke(
            strokeWidth: Float,
            corners: Float,
            @ColorInt strokeColor: IntArray
        ): StrokeShapeBuilder =
            StrokeShapeBuilder(strokeWidth).apply {
                colors(strokeColor)
                cornerRadius(corners)
            }
    }

    /**
     * Source retention only: the marker is gone after compilation and restricts nothing at
     * runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class ShapeKind
}
