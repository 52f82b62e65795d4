/*
 * ViewPager whose two touch hooks both return false, turning off swiping while the base class's
 * programmatic paging still works.
 */
package com.dorronor.waimaibiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 不响应滑动的 ViewPager：只能通过 setCurrentItem 翻页。
 */
public class NoSlideViewPager extends ViewPager {

    public NoSlideViewPager(Context context) {
        super(context);
    }

    public NoSlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false declines the gesture, so no swipe drag starts here.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepting lets child views keep receiving their own touches.
        return false;
    }
}
