/*
 * Lays out a row whose two text children are a title and a second text, and keeps the second to
 * one line when the title wraps.
 */
package com.calberen.view.headers.card;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CardInfoCustomView extends LinearLayout {


    public CardInfoCustomView(Context context) {
        super(context);
    }

    public CardInfoCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public CardInfoCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The title's line count is known only after this first measure pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (this.getChildCount() == 2) {
            if (this.getChildAt(0) instanceof TextView && this.getChildAt(1) instanceof TextView) {
                TextView titleTV = ((TextView) this.getChildAt(0));
                TextView authorTV = ((TextView) this.getChildAt(1));
                // Example: a title on 2 lines with an unlimited second view sets that view to one
                // line and measures again so the new height counts. setLines also makes
                // getMaxLines return 1, so later passes skip this branch.
                if (titleTV.getLineCount() >= 2 && authorTV.getMaxLines() != 1) {
                    authorTV.setLines(1);
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            }
        }

    }

}
