/*
 * Draws a text view with an underline beneath every laid-out text line, using one paint set to the
 * black resource color and a width of 1dp in each constructor. onDraw lets the superclass draw the
 * text first, so the lines sit on top of it. For each line it picks a y from the layout's line
 * bottom and an end x from the line's width or bounds, then draws from the left padding.
 */
package cn.garvovia.hms.galtatix.promotion.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import cn.garvovia.hms.galtatix.promotion.R
import app.display.dp
import style.getResourceColor

class UnderlineEditTextView: AppCompatTextView {

    /**
     * Shared by every drawn underline; color and width are set once per constructor and never
     * changed later.
     */
    private val linePaint = Paint()
    /**
     * Scratch rectangle that getLineBounds refills for each line, so no Rect is allocated during
     * drawing.
     */
    private val lineBounds = Rect()

    constructor(c: Context):super(c){
        linePaint.color = context.getResourceColor(R.color.txt_black)
        linePaint.strokeWidth = 1.dp.toFloat()
    }

    constructor(c: Context, a: AttributeSet?):super(c, a){
        linePaint.color = context.getResourceColor(R.color.txt_black)
        linePaint.strokeWidth = 1.dp.toFloat()
    }

    constructor(c: Context, a: AttributeSet?, defStyle: Int):super(c, a, defStyle){
        linePaint.color = context.getResourceColor(R.color.txt_black)
        linePaint.strokeWidth = 1.dp.toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas?.save()

        val startX = paddingLeft.toFloat()
        val lastLineIndex = lineCount - 1
        val bottomPadding = paddingBottom

        for (index in 0..lastLineIndex) {
            getLineBounds(index, lineBounds)
            val measureWidth = layout.getLineWidth(index)
            // Half the bottom padding with integer division: a padding of 7 gives 3.
            val iconOffset = (bottomPadding / 2).toFloat()
            var startY: Float = layout.getLineBottom(index).toFloat()
            val stopX: Float
            // A single line ends at its bounds' right edge, and the last of several lines ends 2dp
            // past its text width; both stay on the line bottom.
            if (index == lastLineIndex) {
                stopX = if (index == 0) {
                    lineBounds.right.toFloat()
                } else {
                    measureWidth + 2.dp
                }
            } else {
                // Lines other than the last are lifted by half the bottom padding and stretch to
                // whichever is wider, the text or the line bounds.
                startY -= iconOffset
                stopX = measureWidth.coerceAtLeast(lineBounds.right.toFloat())
            }

            canvas?.drawLine(startX, startY, stopX, startY, linePaint)
        }

        canvas?.restore()
    }
}
