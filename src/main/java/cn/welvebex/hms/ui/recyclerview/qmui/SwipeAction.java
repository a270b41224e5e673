/*
 * Describes one swipe action button: label text, icon, paddings, layout mode and interpolator,
 * gathered through a chained Builder and fixed when `build()` runs. The constructor turns the
 * Builder's values into a ready-to-use `Paint`. It also measures the content box (`contentWidth`
 * by `contentHeight`) from the font metrics and the icon's intrinsic size. `draw` relies on that
 * box to place the icon and text relative to the canvas origin. So the measured values and the
 * `Paint` are shared state between construction and every later draw.
 */
package cn.welvebex.hms.ui.recyclerview.qmui;

import android.animation.TimeInterpolator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import animation.Interpolators;

public class SwipeAction {
    /**
     * Null when the Builder's text was null or empty, so later code tests only for null to mean
     * "no text".
     */
    public final String text;
    public int textColor;
    public int textSize;
    public Typeface typeface;
    public int iconPadding;
    public Drawable icon;
    public int iconHeight;
    public boolean bold = false;
    public int paddingTop = 0;
    public int paddingBottom = 0;
    public int spacing = 0;
    public int paddingLeft;
    public int paddingRight;

    /**
     * Only `MODE_HORIZONTAL` is checked in measuring and drawing; any other value is laid out
     * vertically.
     */
    public int layoutMode = Builder.MODE_VERTICAL;
    public boolean iconAfterText = false;
    public TimeInterpolator interpolator;
    /**
     * Set once in the constructor from font metrics and the icon's intrinsic size; `draw`
     * positions everything inside this box. It stays 0 when there is neither text nor icon.
     */
    public float contentHeight;
    public float contentWidth;
    public int gravity;
    /**
     * Created in the constructor with anti-aliasing, typeface and text size only.
     */
    public Paint paint;
    public QMUISwipeViewHolder.ActionWrapper holder = null;

    public static class Builder {
        public static final int MODE_VERTICAL = 1;
        public static final int MODE_HORIZONTAL = 2;
        public String text;
        public int iconPadding = 0;
        public int textColor;
        public int textSize;
        public Typeface typeface;
        public Drawable icon;
        public int iconHeight = 0;
        public boolean bold = false;
        public int paddingLeft;
        public int paddingRight = 0;
        public int paddingTop = 0;
        public int paddingBottom = 0;
        public int spacing = 0;
        public int layoutMode = MODE_VERTICAL;
        public boolean iconAfterText = false;
        public TimeInterpolator interpolator = Interpolators.DEFAULT_INTERPOLATOR;
        public int gravity = 2;

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder setIconPadding(int iconPadding) {
            this.iconPadding = iconPadding;
            return this;
        }

        public Builder setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setTypeface(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        /**
         * The drawable is mutated so that changes such as alpha or tint made on it do not spread
         * to other drawables loaded from the same resource.
         */
        public Builder setIcon(@Nullable Drawable icon) {
            this.icon = icon == null ? null : icon.mutate();
            return this;
        }

        public Builder setIconHeight(int iconHeight) {
            this.iconHeight = iconHeight;
            return this;
        }

        public Builder setBold(boolean bold) {
            this.bold = bold;
            return this;
        }

        public Builder setPaddingLeft(int paddingLeft) {
            this.paddingLeft = paddingLeft;
            return this;
        }

        public Builder setPaddingRight(int paddingRight) {
            this.paddingRight = paddingRight;
            return this;
        }

        public Builder setSpacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public Builder setLayoutMode(int layoutMode) {
            this.layoutMode = layoutMode;
            return this;
        }

        public Builder setPaddingTop(int paddingTop) {
            this.paddingTop = paddingTop;
            return this;
        }

        public Builder setIconAfterText(boolean iconAfterText) {
            this.iconAfterText = iconAfterText;
            return this;
        }

        public Builder setPaddingBottom(int paddingBottom) {
            this.paddingBottom = paddingBottom;
            return this;
        }

        public Builder setInterpolator(TimeInterpolator interpolator) {
            this.interpolator = interpolator;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public SwipeAction build() {
            return new SwipeAction(this);
        }
    }

    public SwipeAction(Builder builder) {
        // Normalises empty text to null so that an empty label is measured and drawn as "no text".
        text = (builder.text == null || builder.text.length() <= 0) ? null : builder.text;
        textColor = builder.textColor;
        textSize = builder.textSize;
        typeface = builder.typeface;
        iconPadding = builder.iconPadding;
        icon = builder.icon;
        iconHeight = builder.iconHeight;
        bold = builder.bold;
        spacing = builder.spacing;
        paddingLeft = builder.paddingLeft;
        paddingRight = builder.paddingRight;
        paddingTop = builder.paddingTop;
        paddingBottom = builder.paddingBottom;
        layoutMode = builder.layoutMode;
        iconAfterText = builder.iconAfterText;
        interpolator = builder.interpolator;
        gravity = builder.gravity;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTypeface(typeface);
        paint.setTextSize(textSize);

        // Ascent is negative and descent positive, so `descent - ascent` is the line height:
        // ascent -28 and descent 7 give 35.
        Paint.FontMetrics fm = paint.getFontMetrics();

        if (icon != null && text != null) {
            // The icon's bounds sit at the origin with its intrinsic size; `draw` moves the canvas
            // instead of changing these bounds.
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
            if (layoutMode == Builder.MODE_HORIZONTAL) {
                // Icon and text side by side: an icon 24 wide, spacing 8 and text 40 wide give a
                // width of 72. The height is max(35, 24) = 35.
                contentWidth = icon.getIntrinsicWidth() + spacing + paint.measureText(text);
                contentHeight = Math.max(fm.descent - fm.ascent, icon.getIntrinsicHeight());
            } else {
                // Stacked: the width is the wider of icon and text. The height adds both, so line
                // height 35, spacing 8 and icon 24 give 67.
                contentWidth = Math.max(icon.getIntrinsicWidth(), paint.measureText(text));
                contentHeight = (fm.descent - fm.ascent) + spacing + icon.getIntrinsicHeight();
            }
        } else if (icon != null) {
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
            contentWidth = icon.getIntrinsicWidth();
            contentHeight = icon.getIntrinsicHeight();
        } else if (text != null) {
            // For this one literal label the width is doubled. `draw` then starts the text at a
            // quarter of that width, so text 40 wide gets width 80 and starts at x 20, centred.
            if (text.equals("置顶")) {
                contentWidth = paint.measureText(text)*2;
            } else {
                contentWidth = paint.measureText(text);
            }

            contentHeight = fm.descent - fm.ascent;
        }
    }

    /**
     * Paints relative to the canvas origin inside the `contentWidth` by `contentHeight` box
     * measured in the constructor. Nothing is drawn when both text and icon are absent.
     */
    public void draw(Canvas c) {
        if (this.text != null && this.icon != null) {
            if (layoutMode == Builder.MODE_HORIZONTAL) {
                // 横向排版
                if (iconAfterText) {
                    // 文字在左，icon 在右
                    c.drawText(text, 0, ((contentHeight - paint.descent() + paint.ascent()) / 2) - paint.ascent(), paint);
                    // The text baseline above is (contentHeight - descent + ascent) / 2 - ascent,
                    // which centres the line vertically. With height 48, ascent -28 and descent 7
                    // it is 6.5 + 28 = 34.5.
                    c.save();
                    // Pushes the icon flush against the right edge and centres it vertically.
                    c.translate(contentWidth - icon.getIntrinsicWidth(), (contentHeight - icon.getIntrinsicHeight()) / 2);
                    icon.draw(c);
                    c.restore();
                } else {
                    // `save`/`restore` limit the translation to the icon, so the text drawn next
                    // uses the untranslated origin.
                    c.save();
                    c.translate(0, (contentHeight - icon.getIntrinsicHeight()) / 2);
                    icon.draw(c);
                    c.restore();
                    // The text starts right after the icon plus spacing and uses the same centred
                    // baseline as the other horizontal branch.
                    c.drawText(text, icon.getIntrinsicWidth() + spacing, ((contentHeight - paint.descent() + paint.ascent()) / 2) - paint.ascent(), paint);
                }
            } else {
                // 竖向排版
                float len = paint.measureText(text);
                // `len` centres the text across `contentWidth` in both vertical orders.
                if (iconAfterText) {
                    // A baseline of `-ascent` puts the text's top at y 0; the icon then fills the
                    // bottom of the box.
                    c.drawText(text, (contentWidth - len) / 2, -paint.ascent(), paint);
                    c.save();
                    c.translate((contentWidth - icon.getIntrinsicWidth()) / 2, contentHeight - icon.getIntrinsicHeight());
                    icon.draw(c);
                    c.restore();
                } else {
                    c.save();
                    c.translate((contentWidth - icon.getIntrinsicWidth()) / 2, 0);
                    icon.draw(c);
                    c.restore();
                    // With the icon on top, the baseline is lifted by the descent so the text ends
                    // at the box bottom.
                    c.drawText(text, (contentWidth - len) / 2, contentHeight - paint.descent(), paint);
                }
            }
        } else if (icon != null) {
            // Icon-only actions draw at the origin, using the bounds set in the constructor.
            icon.draw(c);
        } else if (text != null) {
            if (text.equals("置顶")) {
                c.drawText(text, contentWidth / 4, -paint.ascent(), paint);
            } else {
                // A baseline of `-ascent` places the top of the text at y 0.
                c.drawText(text, 0, -paint.ascent(), paint);
            }
        }
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public int getPaddingRight() {
        return paddingRight;
    }

    public Drawable getIcon() {
        return icon;
    }

    public int getIconHeight() {
        return iconHeight;
    }

    public int getSpacing() {
        return spacing;
    }

    public int getLayoutMode() {
        return layoutMode;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getIconPadding() {
        return iconPadding;
    }

    public int getTextSize() {
        return textSize;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public boolean isBold() {
        return bold;
    }
}
