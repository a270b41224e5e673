/*
 * Draws a circular progress ring. A sweep gradient starts at twelve o'clock with the start color
 * and runs toward a per-channel blend of the start and end colors at the progress point; the rest
 * of the ring takes the default color. init reads XML attributes or code defaults and builds the
 * paints plus reusable color and stop arrays, which the color setters patch in place before
 * invalidate(). onMeasure places a stroke-sized square at the top of the ring, and onDraw rotates
 * half-disks in that square to round both ends of the arc. Progress is set directly through
 * setPercent, which clamps it to 0..1, or handed to a lazily created SmoothHandler for animation.
 */
package cn.garvovia.hms.galtatix.api.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import cn.garvovia.hms.galtatix.common.R;

import com.blankj.utilcode.util.LogUtils;

import java.lang.ref.WeakReference;

import smooth.SelectableItem;
import smooth.SmoothHandler;

public class MagicProgressCircle extends View implements SelectableItem {
    private static final int DEF_COLOR = Color.parseColor("#FFA397F3");
    private static final int DEF_END_COLOR = Color.parseColor("#FFC1D5FC");
    private static final int DEF_STROKE_WIDTH = 18;
    private static final int DEF_COLOR_LIGHT = Color.parseColor("#1AFFFFFF");
    /**
     * Square with sides of strokeWidth, centered horizontally on the top edge and recomputed in
     * onMeasure; a 180-degree pie drawn in it gives the half-disk caps at the ends of the arc.
     */
    public final RectF arcRect = new RectF();
    public SmoothHandler smoothHandler;
    public Paint strokePaint;
    public Paint defaultPaint;
    public Paint startPaint;
    public int strokeWidth;
    public int startColor;
    public int endColor;
    public int defaultColor;
    public float percent;
    public boolean footOverHead;
    /**
     * Red, green and blue of startColor, refreshed by updateColorSteps and read by
     * interpolateColor together with the three deltas to endColor below; alpha is not kept.
     */
    public int startRed;
    public int startGreen;
    public int startBlue;
    public int redDelta;
    public int greenDelta;
    public int blueDelta;
    /**
     * Blended color at the arc's tip, written by interpolateColor or set to endColor for a full
     * ring, and also used to paint the end cap.
     */
    public int currentColor;
    /**
     * Four stops (start, tip, default, default) paired with positions 0, p, p, 1; the two equal
     * middle positions make a hard edge where progress ends instead of a fade into the default
     * color.
     */
    public int[] gradientColors;
    public float[] gradientPositions;
    public int[] endGradientColors;
    public int[] defaultGradientColors;
    public float[] gradientOffsets;

    public MagicProgressCircle(Context context) {
        super(context);
        init(context, null);
    }

    public MagicProgressCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MagicProgressCircle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(21)
    public MagicProgressCircle(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Created on first use and holds this view only through a weak reference; setPercent syncs an
     * existing handler but never creates one.
     */
    private SmoothHandler getSmoothHandler() {
        if (smoothHandler == null) {
            smoothHandler = new SmoothHandler(new WeakReference<>(this));
        }
        return smoothHandler;
    }

    @Override
    public void animatePercent(float percent,
                               long time) {
        getSmoothHandler().smoothTo(percent, time);
    }

    /**
     * Linear blend per channel, truncated toward zero, with alpha forced to opaque; for example
     * startRed 100, endRed 200 and percent 0.25 give 100 + 100 * 0.25 = 125. With percent in 0..1
     * each channel stays between its two end values, so the shifts never spill into a neighbouring
     * channel.
     */
    public final void interpolateColor(float percent) {
        int oldR = (int) (startRed + redDelta * percent);
        int oldG = (int) (startGreen + greenDelta * percent);
        int oldB = (int) (startBlue + blueDelta * percent);
        currentColor = (0xff << 24) +
                (oldR << 16) +
                (oldG << 8) +
                oldB;
    }

    public final void init(Context context, AttributeSet attrs) {
        // Percent used when no attribute is given; -1 falls through to the plain-ring branch of
        // onDraw, so no progress is drawn, while the layout editor previews 0.6.
        float defaultPercent = -1;
        // Converts 18 dp to pixels with rounding, e.g. density 2.0 gives 18 * 2 + 0.5 = 36.5, cast
        // to 36.
        int defaultStrokeWidth = (int) (
                DEF_STROKE_WIDTH * getResources().getDisplayMetrics().density + 0.5f);
        if (isInEditMode()) {
            defaultPercent = 0.6f;
        }
        if (context != null && attrs != null) {
            TypedArray typedArray = null;
            try {
                typedArray = context.obtainStyledAttributes(attrs, R.styleable.MagicProgressCircle);
                percent = typedArray.getFloat(R.styleable.MagicProgressCircle_mpc_percent, defaultPercent);
                strokeWidth = (int) typedArray.getDimension(
                        R.styleable.MagicProgressCircle_mpc_stroke_width, defaultStrokeWidth);
                startColor = typedArray.getColor(R.styleable.MagicProgressCircle_mpc_start_color,
                        getResources().getColor(R.color.gradient_color1));
                endColor = typedArray.getColor(R.styleable.MagicProgressCircle_mpc_end_color, getResources().getColor(R.color.gradient_color2));
                defaultColor = typedArray.getColor(
                        R.styleable.MagicProgressCircle_mpc_default_color, getResources().getColor(R.color.white));
                footOverHead = typedArray.getBoolean(
                        R.styleable.MagicProgressCircle_mpc_foot_over_head, false);
            } finally {
                // Recycled in finally so the styled attribute array is released even when a read
                // throws.
                if (typedArray != null) {
                    typedArray.recycle();
                }
            }
        } else {
            // Views created in code take the built-in defaults; footOverHead keeps its field
            // default of false.
            strokeWidth = defaultStrokeWidth;
            percent = defaultPercent;
            startColor = DEF_COLOR;
            endColor = DEF_END_COLOR;
            defaultColor = DEF_COLOR_LIGHT;
        }
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        startPaint = new Paint();
        startPaint.setColor(startColor);
        startPaint.setAntiAlias(true);
        startPaint.setStyle(Paint.Style.FILL);
        defaultPaint = new Paint();
        defaultPaint.setAntiAlias(true);
        defaultPaint.setStyle(Paint.Style.FILL);
        // Fills the channel fields before any draw can call interpolateColor.
        updateColorSteps();
        // currentColor is still 0 here; slot 1 is overwritten in onDraw before every partial draw.
        gradientColors = new int[]{startColor, currentColor, defaultColor, defaultColor};
        endGradientColors = new int[]{startColor, endColor};
        defaultGradientColors = new int[]{defaultColor, defaultColor};
        // Slots 1 and 2 are set to the current percent on each partial draw; 0 and 1 pin the
        // gradient's ends.
        gradientPositions = new float[4];
        gradientPositions[0] = 0;
        gradientPositions[3] = 1;
        gradientOffsets = new float[2];
        gradientOffsets[0] = 0;
        gradientOffsets[1] = 1;
    }

    public boolean isFootOverHead() {
        return footOverHead;
    }

    /**
     * Masks out the red, green and blue bytes and ignores alpha; setStartColor and setEndColor
     * call this again so the deltas match the current color pair.
     */
    public final void updateColorSteps() {
        startRed = (startColor & 0xFF0000) >> 16;
        startGreen = (startColor & 0xFF00) >> 8;
        startBlue = (startColor & 0xFF);
        int redEnd = (endColor & 0xFF0000) >> 16;
        int greenEnd = (endColor & 0xFF00) >> 8;
        int blueEnd = (endColor & 0xFF);
        redDelta = redEnd - startRed;
        greenDelta = greenEnd - startGreen;
        blueDelta = blueEnd - startBlue;
    }

    public int getDefaultColor() {
        return defaultColor;
    }

    public int getEndColor() {
        return endColor;
    }

    @Override
    public float getPercent() {
        return percent;
    }

    public int getStartColor() {
        return startColor;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int save = canvas.save();
        // The radius comes from the width only and is pulled in by half the stroke, so the
        // stroke's outer edge touches the view's left and right sides; width 200 and stroke 36
        // give radius 82.
        int cx = getMeasuredWidth() / 2;
        int cy = getMeasuredHeight() / 2;
        int radius = getMeasuredWidth() / 2 - strokeWidth / 2;
        LogUtils.d("onDraw: percent:"+percent);
        // the clamp below only affects drawing, not the stored percent
        float percent = this.percent;
        // Values just below full are drawn as 0.97, e.g. 0.99 draws as 0.97, while exactly 1
        // reaches the full-ring branch.
        if (percent > 0.97 && percent < 1) {
            percent = 0.97f;
        }
        canvas.save();
        // SweepGradient starts at the positive x axis (three o'clock); rotating the canvas by -90
        // moves the gradient start to twelve o'clock.
        canvas.rotate(-90, cx, cy);
        SweepGradient gradient;
        // Partial ring: for percent 0.25 the color runs from startColor to the color a quarter of
        // the way toward endColor across the first quarter turn, then switches abruptly to the
        // default color.
        if (percent < 1 && percent > 0) {
            interpolateColor(percent);
            gradientColors[1] = currentColor;
            gradientPositions[1] = percent;
            gradientPositions[2] = percent;
            gradient = new SweepGradient(getMeasuredWidth() / 2,
                    getMeasuredHeight() / 2, gradientColors, gradientPositions);
        } else if (percent == 1) {
            // A full ring blends start to end over the whole turn; currentColor takes endColor so
            // the end cap matches.
            currentColor = endColor;
            gradient = new SweepGradient(getMeasuredWidth() / 2,
                    getMeasuredHeight() / 2, endGradientColors, gradientOffsets);
        } else {
            // Zero, or the unset -1 from init, draws the whole ring in the default color.
            gradient = new SweepGradient(getMeasuredWidth() / 2,
                    getMeasuredHeight() / 2, defaultGradientColors, gradientOffsets);
        }
        strokePaint.setShader(gradient);
        canvas.drawCircle(cx, cy, radius, strokePaint);
        // Undoes the -90 rotation so the caps below are placed relative to the unrotated arcRect
        // at twelve o'clock.
        canvas.restore();
        if (percent > 0) {
            // rounded cap at the end of the progress arc
            if (percent < 1 || footOverHead && percent == 1) {
                // Because && binds tighter than ||, the end cap is drawn for any partial ring, and
                // for a full ring only when footOverHead is set.
                canvas.save();
                defaultPaint.setColor(currentColor);
                // The right half-disk in arcRect is turned to the tip, one degree short of it so
                // the cap overlaps the end of the arc; for percent 0.5 the angle is floor(180) - 1
                // = 179.
                int disDegrees = (int) Math.floor(percent * 360.0f);
                canvas.rotate(disDegrees - 1, cx, cy);
                canvas.drawArc(arcRect, -90, 180, true, defaultPaint);
                canvas.restore();
            }
            if (!footOverHead || percent < 1) {
                // rounded cap at the start of the progress arc
                canvas.save();
                // Left half-disk in startColor at twelve o'clock, drawn after the end cap on a
                // partial ring; on a full ring only one of the two caps is drawn, and footOverHead
                // picks which one covers the seam.
                canvas.drawArc(arcRect, 90, 180, true, startPaint);
                canvas.restore();
            }
        }
        // Returns the canvas to its state on entry.
        canvas.restoreToCount(save);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // arcRect depends on strokeWidth and the measured width, which is why setStrokeWidth
        // requests a layout; with width 200 and stroke 36 it spans x 82..118 and y 0..36.
        arcRect.left = getMeasuredWidth() / 2 - strokeWidth / 2;
        arcRect.top = 0;
        arcRect.right = getMeasuredWidth() / 2 + strokeWidth / 2;
        arcRect.bottom = strokeWidth;
    }

    public void setDefaultColor(int defaultColor) {
        // Only a real change patches the default slots of both gradient arrays and redraws; an
        // equal value does nothing.
        if (this.defaultColor != defaultColor) {
            this.defaultColor = defaultColor;
            gradientColors[2] = defaultColor;
            gradientColors[3] = defaultColor;
            defaultGradientColors[0] = defaultColor;
            defaultGradientColors[1] = defaultColor;
            invalidate();
        }
    }

    public void setEndColor(int endColor) {
        // Recomputes the channel deltas and the full-ring end stop; the partial tip color follows
        // on the next draw.
        if (this.endColor != endColor) {
            this.endColor = endColor;
            updateColorSteps();
            endGradientColors[1] = endColor;
            invalidate();
        }
    }

    public void setFootOverHead(boolean over) {
        // Redraws only when the flag actually changes.
        if (footOverHead != over) {
            footOverHead = over;
            invalidate();
        }
    }

    @Override
    public void setPercent(float percent) {
        // Clamps to 0..1, e.g. 1.4 becomes 1 and -0.2 becomes 0, so only init can leave percent at
        // -1.
        percent = Math.max(0, Math.min(1, percent));

        // Passes the clamped value to a handler that already exists, without creating one.
        if (smoothHandler != null) {
            smoothHandler.syncPercent(percent);
        }

        // Skips invalidate when the value is unchanged.
        if (this.percent != percent) {
            this.percent = percent;
            invalidate();
        }
    }

    @Override
    public void setSmoothPercent(float percent) {
        // Same as animatePercent but with no duration argument.
        getSmoothHandler().smoothTo(percent);
    }

    public void setStartColor(int startColor) {
        // Updates the first stop of both gradient arrays, the start cap's paint and the channel
        // deltas.
        if (this.startColor != startColor) {
            this.startColor = startColor;
            updateColorSteps();
            gradientColors[0] = startColor;
            startPaint.setColor(startColor);
            endGradientColors[0] = startColor;
            invalidate();
        }
    }

    public void setStrokeWidth(int strokeWidth) {
        // requestLayout, rather than only invalidate, makes onMeasure rebuild arcRect for the new
        // width; onDraw reads strokeWidth directly for the radius.
        if (this.strokeWidth != strokeWidth) {
            this.strokeWidth = strokeWidth;
            strokePaint.setStrokeWidth(strokeWidth);
            requestLayout();
        }
    }
}
