/*
 * Each setText call stores the given text in fullText, closes the view and shows displayed(). That
 * is the text itself when it is null, not longer than trimLength, or trimLength is zero or less;
 * otherwise it is a cut copy ending in a clickable read-more span. Clicking the span marks the
 * view open and passes fullText to the superclass's setText, bypassing this override so expanded
 * is not reset to false. The read-more text, underline and trim length are read only when
 * displayed() runs, so set them before setText.
 */
package com.calberen.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A text view that shows a text longer than the trim length (when one is set) cut there, followed
 * by a "read more" link that shows it whole.
 */
public class ExpandableTextViewWithViewMore extends TextView {

    private CharSequence fullText;
    private String readMoreText;
    private boolean underlineReadMore;
    private int trimLength;
    private boolean expanded;

    public ExpandableTextViewWithViewMore(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setReadMoreText(String readMoreText) {
        this.readMoreText = readMoreText;
    }

    public void setUnderlineReadMore(boolean underlineReadMore) {
        this.underlineReadMore = underlineReadMore;
    }

    public void setTrimLength(int trimLength) {
        this.trimLength = trimLength;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        fullText = text;
        // A new text always starts closed, even if the link was clicked for an earlier text.
        expanded = false;
        super.setText(displayed(), type);
    }

    private CharSequence displayed() {
        if (fullText == null || expanded || trimLength <= 0 || fullText.length() <= trimLength) return fullText;
        // Example: with trimLength 100 and a 250-character text, this keeps characters 0 to 99 and
        // adds "... "; the span then covers only the read-more text, from start to the end.
        SpannableStringBuilder text = new SpannableStringBuilder(fullText, 0, trimLength).append("... ");
        int start = text.length();
        text.append(readMoreText);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                expanded = true;
                ExpandableTextViewWithViewMore.super.setText(fullText, BufferType.NORMAL);
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                super.updateDrawState(paint);
                paint.setUnderlineText(underlineReadMore);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod makes taps reach the ClickableSpan, and it stays set after the text
        // is opened.
        setMovementMethod(LinkMovementMethod.getInstance());
        return text;
    }
}
