/*
 * Replaces `TextView`'s own text drawing with a single line painted through a horizontal linear
 * gradient from `startColor` to `endColor` across the measured width. The text is centred both
 * ways. `onDraw` does not call super, so only this gradient line is painted.
 */
package cn.welvebex.hms.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class GradientColorTextView extends AppCompatTextView {
    //view width
    public int width;
    //start and end color
    public int startColor;
    public int endColor;
    //linear gradient
    public LinearGradient gradient;
    //painter for text
    public Paint paint;
    //store text bounds
    public Rect textBounds = new Rect();

    public GradientColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        width = 0;
    }

    /**
     * New colours are used only on the next `onDraw`; nothing here asks for a redraw.
     */
    public void setColors(int c0, int c1) {
        startColor = c0;
        endColor = c1;
    }

    @Override
    public void onDraw(Canvas canvas) {
        //get width
        width = getMeasuredWidth();

        paint = getPaint();
        String textStr = getText().toString();
        paint.getTextBounds(textStr, 0, textStr.length(), textBounds);

        //setup gradient
        gradient = new LinearGradient(0, 0, width, 0, new int[]{startColor, endColor}, null, Shader.TileMode.REPEAT);
        // The shader is set on the `TextView`'s own `Paint`, so it stays on it after this draw.
        paint.setShader(gradient);

        //draw text
        Rect r = new Rect(0, 0, getMeasuredWidth(), getMeasuredHeight());
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        // Centres the text's full font box in the view: height 100, `fm.top` -30 and `fm.bottom` 8
        // give (100 - 8 + 30) / 2 = 61.
        int baseline = (r.bottom + r.top - fontMetrics.bottom - fontMetrics.top) / 2;
        // Horizontal centring uses the measured text bounds width.
        canvas.drawText(textStr, getMeasuredWidth() / 2.0f - textBounds.width() / 2.0f, baseline, paint);
    }
}
