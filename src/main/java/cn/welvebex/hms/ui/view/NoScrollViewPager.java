/*
 * A `ViewPager` that turns off touch swiping, touch interception and key paging, so pages change
 * only through code calls to `setCurrentItem`.
 */
package cn.welvebex.hms.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public final class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // No scrolling
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // No scrolling
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        // Animates only when moving to a neighbouring page: going from 2 to 3 scrolls smoothly,
        // while going from 0 to 3 jumps straight there.
        super.setCurrentItem(item, Math.abs(getCurrentItem() - item) == 1);
    }

    @Override
    public boolean executeKeyEvent(@NonNull KeyEvent event) {
        // No scrolling
        return false;
    }
}
