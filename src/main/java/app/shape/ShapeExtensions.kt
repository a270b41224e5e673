/*
 * Sets a view's background to a rounded rectangle with a stroke and a fill, transparent by
 * default, through a view-bound ShapeFactory builder.
 */
package app.shape

import android.graphics.Color
import android.view.View

fun View.applyRoundedStroke(
    radius: Float,
    strokeWidth: Float,
    strokeColor: Int,
    solidColor: Int = Color.TRANSPARENT
) {
    ShapeFactory.builderFor(this)
        .cornerRadius(radius)
        .strokeWidth(strokeWidth, strokeColor)
        .solidColor(if (solidColor == Color.TRANSPARENT) Color.TRANSPARENT else solidColor)
        .build()
}
