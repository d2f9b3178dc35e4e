/*
 * Draws one line across the full width at the middle of the view's height, after the normal text,
 * but only once setStrikeThroughColor has created the paint. Until then the view draws as a plain
 * text view.
 */
package com.calberen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.calberen.R;

/**
 * Strikethrough textview setStrikeThroughColor to change color of strike line
 */
public class StrikethroughTextview extends AppCompatTextView {

    Paint strikePaint =null;
    public StrikethroughTextview(Context context) {
        super(context);
    }

    public StrikethroughTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StrikethroughTextview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(strikePaint != null) {
            canvas.drawLine(0, getHeight() / 2, getWidth(), getHeight() / 2, strikePaint);
        }

    }

    /**
     * Each call builds a new paint. The line thickness comes from a dimension resource.
     */
    public void setStrikeThroughColor(int color){
        strikePaint = new Paint();
        strikePaint.setColor(color);
        strikePaint.setStyle(Paint.Style.FILL);
        strikePaint.setStrikeThruText(true);
        strikePaint.setStrokeWidth(getResources().getDimension(R.dimen.strike_linwidth));
        strikePaint.setFlags(Paint.ANTI_ALIAS_FLAG);

    }
}
