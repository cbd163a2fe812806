/*
 * ViewPager whose swiping can be switched off from an XML attribute or through
 * setViewPagerSwipeAble. While swiping is disabled, both touch methods return false without
 * calling the ViewPager versions, so the pager neither takes nor handles touch gestures.
 */
package io.evrilor.smsapp.ui.base.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import io.evrilor.sms.R;

public class CustomViewPager extends ViewPager {

    private boolean mSwipeable;

    /**
     * Constructor initializes a view pager whose swiping can be turned off
     *
     * @param context context to initialize the view pager
     * @param attrs   attr set
     */
    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray arrayOfValues = context.obtainStyledAttributes(attrs, R.styleable.customviewpager);
        try {
            // Index 0 of the styleable; defaults to swipeable when the attribute is absent, and
            // the array is recycled even if reading throws.
            mSwipeable = arrayOfValues.getBoolean(0, true);
        } finally {
            arrayOfValues.recycle();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent awesomeEvent) {
        // Short-circuits, so when swiping is off ViewPager never sees the event and cannot start a
        // drag.
        return this.mSwipeable && super.onInterceptTouchEvent(awesomeEvent);

    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent movingEvent) {
        return this.mSwipeable && super.onTouchEvent(movingEvent);

    }

    public void setViewPagerSwipeAble(boolean swipeState) {
        this.mSwipeable = swipeState;
    }
}
