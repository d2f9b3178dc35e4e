/*
 * Damps the app bar's reaction to nested scrolling by handing the standard AppBarLayout behavior
 * vertical fling velocities and pre-scroll distances scaled by scrollConstant. Horizontal values
 * and the consumed arguments pass through unchanged.
 */
package com.calberen.utils.behavior;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

public class CustomAppBarBehavior extends AppBarLayout.Behavior {

    /**
     * At 0.5, a pre-scroll dy of 25 becomes (int)12.5 = 12 pixels, and a fling of 4000 becomes
     * 2000.
     */
    private float scrollConstant = 0.5f;

    public CustomAppBarBehavior() {
        super();
    }

    public CustomAppBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY, boolean consumed) {
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY*scrollConstant, consumed);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, (int)(dy*scrollConstant), consumed);
    }
}
