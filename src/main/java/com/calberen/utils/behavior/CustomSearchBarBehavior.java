/*
 * Keeps a search bar view attached to the bottom edge of an AppBarLayout sibling in a
 * CoordinatorLayout. onLayoutChild finds the app bar after the parent lays the child out, and
 * onDependentViewChanged repeats the work on each app bar move. Both shift the child by the gap
 * between the two bottoms. When the hideSearchBar preference, read in the attribute constructor,
 * is set, the bar follows exactly. Otherwise upward shifts are capped using the action bar height.
 */
package com.calberen.utils.behavior;

import android.content.Context;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import com.calberen.utils.SharedPrefUtil;

public class CustomSearchBarBehavior extends CoordinatorLayout.Behavior<View> {

    private boolean show = true;
    private Handler uiHandler = new Handler();

    private boolean hideSearchBar = true;

    /**
     * Leaves hideSearchBar true and actionBarHeight 0, so the bar always tracks the app bar bottom
     * exactly.
     */
    public CustomSearchBarBehavior() {
    }

    public CustomSearchBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        hideSearchBar = SharedPrefUtil.getInstance().hideSearchBar();
    }

    int actionBarHeight = 0;

    private void init(final Context context) {

        TypedValue tv = new TypedValue();
        // actionBarHeight stays 0 when the theme does not resolve actionBarSize.
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }
    }

    /**
     * While the child is not VISIBLE no sibling qualifies, so onLayoutChild leaves it where the
     * parent placed it.
     */
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof AppBarLayout && child.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        Log.d("CustomSearchBarBehavior", "onDependentViewChanged:");
        if (hideSearchBar) {
            // For example, an app bar bottom of 200 and a child bottom of 260 give -60, lifting
            // the child so its bottom meets the app bar's.
            int offSet = dependency.getBottom() - child.getBottom();
            child.offsetTopAndBottom(offSet);
            return true;
        }
        if (child.getVisibility() == View.GONE) {
            return true;
        }
        // With the app bar top at 0, the bar snaps flush to its bottom with no cap.
        if (dependency.getTop() == 0) {
            Log.d("CustomSearchBarBehavior", "dependency.getTop():" + (dependency.getBottom() - child.getBottom()));
            show = true;
            int offSet = dependency.getBottom() - child.getBottom();
            child.offsetTopAndBottom(offSet);
            return true;
        } else if (dependency.getBottom() != child.getBottom()) {
            show = false;
            // For example, with actionBarHeight 56 and child top -20, the cap is -(56-20) = -36,
            // so a gap of -60 shrinks to -36.
            int offSet = dependency.getBottom() - child.getBottom();
            // Scrolling up moves the bar by at most the action bar height
            if (offSet < 0)
                offSet = Math.max(offSet, -(actionBarHeight - Math.abs(child.getTop())));
            child.offsetTopAndBottom(offSet);
            Log.d("CustomSearchBarBehavior", "else:" + offSet);

        }
        return true;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        // The parent lays the child out first so its bottom is current before the offset is
        // computed.
        parent.onLayoutChild(child, layoutDirection);
        View dependency = null;
        for (int i = 0; i < parent.getChildCount(); ++i) {
            View v = parent.getChildAt(i);
            if (layoutDependsOn(parent, child, v)) {
                dependency = parent.getChildAt(i);
                break;
            }
        }
        if (dependency != null) {
            if (hideSearchBar) {
                int offSet = dependency.getBottom() - child.getBottom();
                child.offsetTopAndBottom(offSet);
                return true;
            }
            if (dependency.getTop() == 0) {
                int offSet = dependency.getBottom() - child.getBottom();
                child.offsetTopAndBottom(offSet);
                return true;
            } else if (dependency.getBottom() != child.getBottom()) {
                int offSet = dependency.getBottom() - child.getBottom();
                if (offSet < 0)
                    offSet = Math.max(offSet, -(actionBarHeight - Math.abs(child.getTop())));
                child.offsetTopAndBottom(offSet);
            }
        }
        return true;
    }
}
