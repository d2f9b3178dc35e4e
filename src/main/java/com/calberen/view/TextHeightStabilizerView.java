/*
 * Gives the matching text view in each child the same line count, the largest any of them has, so
 * the children line up in height. Only children added after setViewResIdToStabilize has set a
 * positive id are scanned for a descendant TextView with that id. onMeasure measures once, reads
 * the line counts, applies the maximum with setLines and measures again.
 */
package com.calberen.view;

import android.content.Context;
import android.support.annotation.IdRes;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A view that will ensure the height of its child text elements, based on the view with the
 * largest number of lines of text.
 */
public class TextHeightStabilizerView extends LinearLayout {

    private ArrayList<TextView> stabilizedViews = new ArrayList<>();
    private
    @IdRes
    int viewResId = 0;

    public TextHeightStabilizerView(Context context) {
        super(context);
    }

    public TextHeightStabilizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextHeightStabilizerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Children added before the id is set are never scanned, so the id has to be set before
        // children are added or inflated.
        if (viewResId > 0) {
            View viewWithResId = child.findViewById(viewResId);
            if (viewWithResId instanceof TextView) {
                stabilizedViews.add((TextView) viewWithResId);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With fewer than two tracked views there is nothing to match, so the first measurement
        // stands.
        if (stabilizedViews.size() > 1) {
            int maxLines = 0;
            for (TextView textView : stabilizedViews) {
                // getLineCount reads the layout from the first pass and returns 0 when no layout
                // exists yet.
                int lineCount = textView.getLineCount();
                maxLines = Math.max(maxLines, lineCount);
            }
            for (TextView textView : stabilizedViews) {
                textView.setLines(maxLines);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }


    public void setViewResIdToStabilize(@IdRes int viewResourceId) {
        viewResId = viewResourceId;
    }

}
