/*
 * An image span that holds its drawable only through a weak reference and draws it resting on the
 * text baseline. getSize reports the bounds width as the span width and raises the line's ascent
 * to the bounds bottom. draw translates up by the same height, so the image fills that space. The
 * drawable's bounds must be set beforehand, since both methods read getBounds.
 */
package com.calberen.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

import java.lang.ref.WeakReference;

public class WeakDrawableSpan extends DynamicDrawableSpan {
    private WeakReference<Drawable> drawableRef;

    public WeakDrawableSpan(Drawable drawable){
        drawableRef=new WeakReference<Drawable>(drawable);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        Drawable d=resolveDrawable();
        canvas.save();
        // Sits the drawable on this line's baseline, matching the metrics given in getSize().
        canvas.translate(x, y - d.getBounds().bottom);
        d.draw(canvas);
        canvas.restore();
    }

    @Override
    public Drawable getDrawable() {
        return(drawableRef.get());
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        Drawable d=resolveDrawable();
        Rect rect=d.getBounds();

        if (fm != null) {
            // Example: bounds (0, 0, 48, 32) set ascent and top to -32 and descent and bottom to
            // 0, and the span is 48 wide.
            fm.ascent=-rect.bottom;
            fm.descent=0;
            fm.top=fm.ascent;
            fm.bottom=0;
        }

        return(rect.right);
    }

    private Drawable resolveDrawable() {
        Drawable d=(drawableRef!=null ? drawableRef.get() : null);

        if (d==null) {
            d=getDrawable();
            drawableRef=new WeakReference<Drawable>(d);
        }

        return(d);
    }
}
