/*
 * A ViewPager that swallows IllegalArgumentException and ArrayIndexOutOfBoundsException raised
 * while intercepting touches and treats them as "do not intercept", so the event goes on to the
 * child views.
 */
package com.almevio.app.Adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {
    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returning false on these exceptions lets the touch go to the page content instead of
     * crashing the gesture.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
            return false;
        }
    }
}
