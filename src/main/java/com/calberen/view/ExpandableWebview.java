/*
 * loadContent chooses one of two displays. With rich content, it creates the WebView once, places
 * it above the text and loads the HTML there, hiding the text and button. Otherwise it hides any
 * WebView, renders the HTML into the text view and calls showText, which decides from the rendered
 * length whether to cut. The button flips expanded, calls showText again and reports read_more or
 * read_less to EventTracker with the category and label set beforehand. setExpandable takes effect
 * only at the next loadContent or click, because those are the only paths into showText.
 */
package com.calberen.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calberen.R;
import com.calberen.analytics.EventTracker;

/**
 * Shows an answer's HTML: rich content (images, video) in a web view, the rest as text. When
 * expandable, long text starts cut to a few lines, with a button that opens and closes the rest.
 */
public class ExpandableWebview extends LinearLayout {

    /**
     * Lines shown while the text is cut.
     */
    static final int COLLAPSED_LINES = 6;
    /**
     * Counted on the rendered text, with tags gone. A 300-character text with expandable true
     * shows six lines and the button; 280 characters or fewer shows everything and no button.
     */
    static final int LONG_TEXT = 280;

    private final TextView textView;
    private final TextView moreBtn;
    private WebView webView;
    private boolean expandable;
    private boolean expanded;
    private String gaEventCategory;
    private String gaEventLabel;

    public ExpandableWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        textView = new TextView(context);
        addView(textView);
        moreBtn = new TextView(context);
        moreBtn.setTextColor(getResources().getColor(R.color.app_color));
        moreBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                showText();
                EventTracker.trackEvent(gaEventCategory, expanded ? "read_more" : "read_less", gaEventLabel, 1L);
            }
        });
        addView(moreBtn);
    }

    public void setGaEventCategory(String gaEventCategory) {
        this.gaEventCategory = gaEventCategory;
    }

    public void setGaEventLabel(String gaEventLabel) {
        this.gaEventLabel = gaEventLabel;
    }

    public void setExpandable(boolean expandable) {
        this.expandable = expandable;
    }

    /** Shows the content, closed again when expandable. */
    public void loadContent(String data, String mimeType, String encoding, boolean hasRichContent) {
        // Each new content starts closed, whichever kind it is.
        expanded = false;
        if (hasRichContent) {
            if (webView == null) {
                webView = new WebView(getContext());
                // Index 0 puts the WebView above the text view and button that the constructor
                // added.
                addView(webView, 0);
            }
            webView.setVisibility(VISIBLE);
            textView.setVisibility(GONE);
            moreBtn.setVisibility(GONE);
            webView.loadDataWithBaseURL(null, data, mimeType, encoding, null);
        } else {
            if (webView != null) webView.setVisibility(GONE);
            textView.setVisibility(VISIBLE);
            // Null data shows an empty text, which is never long enough to be cut.
            textView.setText(data == null ? "" : Html.fromHtml(data));
            showText();
        }
    }

    private void showText() {
        boolean cut = expandable && textView.getText().length() > LONG_TEXT;
        // Integer.MAX_VALUE lifts the line limit, so an open or short text shows whole.
        textView.setMaxLines(cut && !expanded ? COLLAPSED_LINES : Integer.MAX_VALUE);
        moreBtn.setVisibility(cut ? VISIBLE : GONE);
        // The label names what the next click does: read more while closed, show less while open.
        moreBtn.setText(expanded ? R.string.qna_show_less : R.string.qna_read_more);
    }
}
