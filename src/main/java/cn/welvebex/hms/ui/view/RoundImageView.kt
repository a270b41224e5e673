/*
 * Draws the image clipped to a circle or a rounded rectangle and can stroke a border over it.
 * Attributes are read once in init, and setRadii and setCircleStyle later overwrite the same
 * shared fields and refresh the border paint through updatePaint. onDraw rebuilds the clip and
 * stroke paths on every pass from the current padding and measured size. It clips the canvas, lets
 * the ImageView draw, then strokes the border. In circle mode, onMeasure forces a square and
 * onSizeChanged derives the radius from the smaller side when none was given.
 */
package cn.welvebex.hms.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import cn.welvebex.hms.ui.R

class RoundImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {
    /**
     * Paths and rects are reused across draws and reset at the start of each rounded pass instead
     * of being allocated in onDraw.
     */
    private val clipPath = Path()
    private val viewRect = RectF()
    private val strokePath = Path()
    private val strokeRect = RectF()

    /**
     * In circle mode only radius is used; the four corner radii feed only the rounded-rectangle
     * path.
     */
    private var isRoundAsCircle = false
    private var borderColor = 0
    private var borderWidth = 0f
    private var radius = 0f
    private var topLeftRadius = 0f
    private var topRightRadius = 0f
    private var bottomLeftRadius = 0f
    private var bottomRightRadius = 0f

    private var borderPaint: Paint? = null

    /**
     * Unset attributes default to 0 or false, so a view with no radii draws like a plain
     * ImageView.
     */
    init {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.RoundImageView)
        isRoundAsCircle =
            typedArray.getBoolean(R.styleable.RoundImageView_riv_roundAsCircle, false)
        borderColor = typedArray.getColor(R.styleable.RoundImageView_riv_borderColor, 0)
        borderWidth = typedArray.getDimension(R.styleable.RoundImageView_riv_borderWidth, 0f)
        radius = typedArray.getDimension(R.styleable.RoundImageView_riv_radius, 0f)
        topLeftRadius = typedArray.getDimension(R.styleable.RoundImageView_riv_topLeft_radius, 0f)
        topRightRadius =
            typedArray.getDimension(R.styleable.RoundImageView_riv_topRight_radius, 0f)
        bottomLeftRadius =
            typedArray.getDimension(R.styleable.RoundImageView_riv_bottomLeft_radius, 0f)
        bottomRightRadius =
            typedArray.getDimension(R.styleable.RoundImageView_riv_bottomRight_radius, 0f)
        typedArray.recycle()
        borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        updatePaint()
    }

    /**
     * A corner passed as 0 falls back to the common radius when drawing. Border width and color
     * also default to 0, so calling this without them removes the border.
     */
    fun setRadii(
        topLeft: Float = 0f,
        topRight: Float = 0f,
        bottomLeft: Float = 0f,
        bottomRight: Float = 0f,
        borderWidth: Float = 0f,
        @ColorInt borderColor: Int = 0,
    ) {
        topLeftRadius = topLeft
        topRightRadius = topRight
        bottomLeftRadius = bottomLeft
        bottomRightRadius = bottomRight
        this.borderWidth = borderWidth
        this.borderColor = borderColor
        updatePaint()
    }

    fun setCircleStyle(
        radius: Float,
        borderWidth: Float = 0f,
        @ColorInt borderColor: Int = 0,
        isRoundAsCircle: Boolean = false,
    ) {
        this.radius = radius
        this.borderWidth = borderWidth
        this.borderColor = borderColor
        this.isRoundAsCircle = isRoundAsCircle
        updatePaint()
    }

    private fun updatePaint() {
        borderPaint?.run {
            color = borderColor
            strokeWidth = borderWidth
            style = Paint.Style.STROKE
        }
    }

    override fun onDraw(canvas: Canvas) {
        // A stroke is centred on its path, so insetting the border rect by half the width keeps
        // the whole stroke inside the padded area; a 4px border gives an inset of 2px.
        val half = borderWidth / 2f
        // The canvas is clipped only when some radius is positive; otherwise the image draws
        // unclipped.
        if (radius > 0 || topLeftRadius > 0 || topRightRadius > 0
            || bottomLeftRadius > 0 || bottomRightRadius > 0
        ) {
            clipPath.reset()
            strokePath.reset()
            if (isRoundAsCircle) {
                // The circle is centred at (radius, radius) from the view origin, ignoring
                // padding, so it fills the view only when radius is half the side.
                clipPath.addCircle(radius, radius, radius, Path.Direction.CW)
            } else {
                // corners without their own radius fall back to the common radius
                val topLeft = if (topLeftRadius == 0f) radius else topLeftRadius
                val topRight = if (topRightRadius == 0f) radius else topRightRadius
                val bottomLeft = if (bottomLeftRadius == 0f) radius else bottomLeftRadius
                val bottomRight = if (bottomRightRadius == 0f) radius else bottomRightRadius
                // addRoundRect takes an x and y radius per corner in the order top-left,
                // top-right, bottom-right, bottom-left, which is why bottom-right comes before
                // bottom-left.
                val radii = floatArrayOf(
                    topLeft, topLeft,
                    topRight, topRight,
                    bottomRight, bottomRight,
                    bottomLeft, bottomLeft
                )
                //draw border lines
                strokeRect[paddingLeft + half, paddingTop + half, measuredWidth - paddingRight - half] =
                    measuredHeight - paddingBottom - half
                strokePath.addRoundRect(strokeRect, radii, Path.Direction.CW)
                // The clip rect is not inset, so its rounded corners grow by half the stroke to
                // follow the border's outer edge. A radius of 10 with a border of 4 gives a stroke
                // corner of 10 on a rect inset by 2, and a clip corner of 12 on the full rect.
                // Square corners stay square.
                if (half > 0) {
                    radii.forEachIndexed { index, value ->
                        if (value > 0) {
                            radii[index] = value + half
                        }
                    }
                }
                viewRect[paddingLeft.toFloat(), paddingTop.toFloat(), measuredWidth - paddingRight.toFloat()] =
                    measuredHeight - paddingBottom.toFloat()
                clipPath.addRoundRect(viewRect, radii, Path.Direction.CW)
            }
            // There is no save/restore, so this clip also applies to the border drawn after
            // super.onDraw.
            canvas.clipPath(clipPath)
        }
        super.onDraw(canvas)
        // draw border line
        if (borderWidth > 0) {
            borderPaint?.run {
                if (isRoundAsCircle) {
                    // The ring is inset by half the stroke so its outer edge meets the circle of
                    // the given radius.
                    canvas.drawCircle(radius, radius, (radius - borderWidth / 2f), this)
                } else {
                    // strokePath holds the path from the most recent pass that had a positive
                    // radius, and is empty if there was none.
                    canvas.drawPath(strokePath, this)
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val measuredWidth = MeasureSpec.getSize(widthMeasureSpec)
        val measuredHeight = MeasureSpec.getSize(heightMeasureSpec)
        // A square is forced only when both spec sizes are nonzero and differ. Specs of 200x120
        // give 120x120, taken straight from the spec sizes without the image's own measurement.
        if (isRoundAsCircle && measuredWidth > 0 && measuredHeight > 0 && measuredWidth != measuredHeight) {
            val size = measuredWidth.coerceAtMost(measuredHeight)
            setMeasuredDimension(size, size)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The radius is derived only when none was set: a 120x80 size gives 40. An explicit radius
        // is kept.
        if (isRoundAsCircle && radius <= 0) {
            radius = w.coerceAtMost(h) / 2f
        }
    }
}
