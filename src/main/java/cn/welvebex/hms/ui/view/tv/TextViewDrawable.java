/*
 * A `TextView` that sizes and places its four compound drawables from per-side width and height
 * attributes read once at construction. On each size change it stores the view size and computes
 * bounds for each drawable present. It then re-applies them with `setCompoundDrawables`, which
 * keeps the bounds as set.
 */
package cn.welvebex.hms.ui.view.tv;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import cn.welvebex.hms.ui.R;

/**
 * <pre>
 *     desc   : 支持设置四个方向 Drawable 大小的 TextView
 * </pre>
 */
public class TextViewDrawable extends androidx.appcompat.widget.AppCompatTextView{

    /**
     * A size of 0 (the attribute default) makes `setDrawableBounds` fall back to the drawable's
     * intrinsic size; the same holds for the other seven sizes.
     */
    public int drawableLeftWidth;

    public int drawableTopWidth;

    public int drawableRightWidth;

    public int drawableBottomWidth;

    public int drawableLeftHeight;

    public int drawableTopHeight;

    public int drawableRightHeight;

    public int drawableBottomHeight;

    //view size
    public int viewWidth;
    public int viewHeight;

    /**
     * Read from the `isAliganCenter` attribute, default true; when false, the side drawables shift
     * toward the first line or the left edge.
     */
    public boolean alignCenter = true;

    public boolean fixedSize = false;

    public TextViewDrawable(Context context) {
        this(context, null);
    }

    public TextViewDrawable(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextViewDrawable(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    public final void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        // The typed array must be recycled after use, which the end of this method does.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextViewDrawable);

        drawableLeftWidth = typedArray.getDimensionPixelSize(R.styleable.TextViewDrawable_drawableLeftWidth, 0);
        drawableTopWidth = typedArray.getDimensionPixelSize(R.styleable.TextViewDrawable_drawableTopWidth, 0);
        drawableRightWidth = typedArray.getDimensionPixelSize(R.styleable.TextViewDrawable_drawableRightWidth, 0);
        drawableBottomWidth = typedArray.getDimensionPixelSize(R.styleable.TextViewDrawable_drawableBottomWidth, 0);

        drawableLeftHeight = typedArray.getDimensionPixelSize(R.styleable.TextViewDrawable_drawableLeftHeight, 0);
        drawableTopHeight = typedArray.getDimensionPixelSize(R.styleable.TextViewDrawable_drawableTopHeight, 0);
        drawableRightHeight = typedArray.getDimensionPixelSize(R.styleable.TextViewDrawable_drawableRightHeight, 0);
        drawableBottomHeight = typedArray.getDimensionPixelSize(R.styleable.TextViewDrawable_drawableBottomHeight, 0);
        alignCenter = typedArray.getBoolean(R.styleable.TextViewDrawable_isAliganCenter, true);

        typedArray.recycle();
    }

    /**
     * `which` follows the order of `getCompoundDrawables`: 0 left, 1 top, 2 right, 3 bottom.
     */
    public final void setDrawableBounds(Drawable drawable, int which, int width, int height) {
        if (width == 0) width = drawable.getIntrinsicWidth();
        if (height == 0) height = drawable.getIntrinsicHeight();

        int left = 0, top = 0, right = 0, bottom = 0;
        switch (which) {
            case 0:
            case 2:
                //left and right
                if (alignCenter) {
                    top = 0;
                } else {
                    // Shifts the drawable up by (lineCount - 1) half line heights: 3 lines of
                    // height 40 give -(120) / 2 + 20 = -40.
                    top = -(getLineCount()*getLineHeight())/2 + getLineHeight()/2;
                }
                left = 0;
                right = width;
                bottom = top+height;

                break;
            case 1:
            case 3:
                //top and bottom
                if (alignCenter) {
                    left = 0;
                } else {
                    // Moves the drawable left from its default place: a view 200 wide and a
                    // drawable 40 wide give left -80 and right -40.
                    left = -viewWidth/2 + width/2;
                }
                right = left+width;
                top = 0;
                bottom = height;
                break;
        }

        // any other position keeps empty bounds
        drawable.setBounds(left, top, right, bottom);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Must be stored before the bounds calls below, since top and bottom drawables read
        // `viewWidth`.
        viewWidth = w;
        viewHeight = h;

        Drawable[] drawables = getCompoundDrawables();
        Drawable drawableLeft = drawables[0];
        Drawable drawableTop = drawables[1];
        Drawable drawableRight = drawables[2];
        Drawable drawableBottom = drawables[3];

        if (drawableLeft != null) setDrawableBounds(drawableLeft, 0, drawableLeftWidth, drawableLeftHeight);
        if (drawableTop != null) setDrawableBounds(drawableTop, 1, drawableTopWidth, drawableTopHeight);
        if (drawableRight != null) setDrawableBounds(drawableRight, 2, drawableRightWidth, drawableRightHeight);
        if (drawableBottom != null) setDrawableBounds(drawableBottom, 3, drawableBottomWidth, drawableBottomHeight);

        // Re-applying the same drawables makes the `TextView` pick up their new bounds.
        setCompoundDrawables(drawableLeft, drawableTop, drawableRight, drawableBottom);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
