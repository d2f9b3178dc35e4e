package com.calberen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.LinearLayout;

/**
 * A section of HTML text: the children given in the layout (its heading), then a WebView that
 * shows the text.
 */
public class ExpandableFeaturesView extends LinearLayout {

    private final WebView descWebview;

    public ExpandableFeaturesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        descWebview = new WebView(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(descWebview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public WebView getDescWebview() {
        return descWebview;
    }
}
