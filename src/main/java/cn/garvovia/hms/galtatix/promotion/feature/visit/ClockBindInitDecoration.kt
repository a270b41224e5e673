/*
 * Draws a thin horizontal divider under each visible child of a RecyclerView except the last,
 * inset from both sides. The drawable is built once from the view's context, and the bounds Rect
 * is reused for every child to avoid allocating during draw.
 */
package cn.garvovia.hms.galtatix.promotion.feature.visit

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable

import androidx.recyclerview.widget.RecyclerView

import app.shape.ShapeFactory

import app.display.DisplayUtils

import style.parseColorString

import kotlin.math.roundToInt

class ClockBindInitDecoration(view: RecyclerView) : RecyclerView.ItemDecoration() {
    /**
     * Width 0 and height 0.9dp make intrinsicHeight the divider thickness; toInt truncates, so at
     * density 1 this gives 0px.
     */
    val dividerDrawable: GradientDrawable = ShapeFactory
        .newBuilder()
        .size(0, DisplayUtils.dpToPx(0.9f).toInt())
        .solidColor(view.context.parseColorString("#1F323233"))
        .build()

    val bounds = Rect()

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)
        canvas.save()
        val left: Int
        val right: Int
        // With clipToPadding, the padding sets the insets, or 8dp where a side's padding is zero.
        // For example, width 1080, paddingRight 0 and density 3 give right = 1080 - 24 = 1056.
        if (parent.clipToPadding) {
            left = if (parent.paddingLeft == 0) {
                DisplayUtils.dpToPx(8f).toInt()
            } else {
                parent.paddingLeft
            }
            right = if (parent.paddingRight == 0) {
                parent.width - DisplayUtils.dpToPx(8f).toInt()
            } else {
                parent.width - parent.paddingRight
            }
            canvas.clipRect(left, parent.paddingTop, right, parent.height - parent.paddingBottom)
        } else {
            left = DisplayUtils.dpToPx(8f).toInt()
            right = parent.width - DisplayUtils.dpToPx(8f).toInt()
        }
        for (i in 0 until parent.childCount - 1) {
            // 不需要最后一个分割线
            val child = parent.getChildAt(i)
            parent.getDecoratedBoundsWithMargins(child, bounds)
            // Adding translationY keeps the divider on its child during animations; the divider is
            // drawn inside the bottom edge of the decorated bounds.
            val bottom: Int = bounds.bottom + child.translationY.roundToInt()
            val top = bottom - dividerDrawable.intrinsicHeight
            dividerDrawable.setBounds(left, top, right, bottom)
            dividerDrawable.draw(canvas)
        }
        // Restores the canvas to undo the padding clip before other decorations draw.
        canvas.restore()
    }
}
