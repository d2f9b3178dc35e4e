package com.calberen.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Ensures the height of the children of the linear layout is same as the linear layout itself
 */
public class EqualHeightLinearLayout extends LinearLayout {

    public EqualHeightLinearLayout(Context context) {
        super(context);
    }


    /**
     * The first pass finds this layout's height. That height is then written into every child's
     * layout params, which keep it, and the children are measured again. This happens only with
     * two or more children.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() > 1) {
            for (int i = 0; i < getChildCount(); i++) {
                ViewGroup.LayoutParams parms = getChildAt(i).getLayoutParams();
                parms.height = getMeasuredHeight();
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
