/*
 * Lets swiping be switched off. With paging disabled, both touch methods return false without
 * calling into ViewPager, so the pager neither takes touches from its children nor scrolls.
 */
package com.calberen.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class SwipeControlViewPager extends ViewPager {

    private boolean pagingEnabled = true;

    public SwipeControlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (pagingEnabled && super.onInterceptTouchEvent(ev)) {
            return true;
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (pagingEnabled && super.onTouchEvent(ev)) {
            return true;
        }

        return false;
    }


    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }
}
