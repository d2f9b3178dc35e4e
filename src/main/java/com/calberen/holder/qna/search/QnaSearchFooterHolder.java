/*
 * Shows a footer row that repeats the typed query and runs a full search for it when tapped. The
 * constructor sets the font of footerText right after super, so the field must already be bound.
 * bind sets the text and a root-view click listener that calls search on the QnaSearchActivity and
 * then logs a click_search event.
 */
package com.calberen.holder.qna.search;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.calberen.R;
import com.calberen.activity.qna.QnaSearchActivity;
import com.calberen.analytics.AnalyticsTracker;
import com.calberen.analytics.EventTracker;
import com.calberen.holder.qna.BaseHolder;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class QnaSearchFooterHolder extends BaseHolder{

    @InjectView(R.id.tvSearchForQuery)
    TextView footerText;

    public QnaSearchFooterHolder(View rootView) {
        super(rootView);
        applyFont();
    }

    private void applyFont(){
        footerText.setTypeface(FontUtils.getRobotoRegularFont());
    }

    /**
     * A query that StringUtils.isNotEmpty rejects binds nothing, leaving any earlier text and
     * listener on the views.
     */
    public void bind(final Context context, final String query){
        if(StringUtils.isNotEmpty(query)){
            footerText.setText(StringUtils.formatSpecialChars(query));
            getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps do nothing unless the context is QnaSearchActivity.
                    if(context instanceof QnaSearchActivity){
                        ((QnaSearchActivity)context).search(query);


                        // Tracking runs only after the search has been started. Its exceptions are
                        // swallowed so that a tracker failure does not leave the click handler.
                        try {
                            EventTracker.trackEvent(getCategory(), "click_search", getLabel(), 1L);
                            Map<String, String> eventAttr = new HashMap<>();
                            eventAttr.put("action", "click_search");
                            eventAttr.put("label", getLabel());

                            AnalyticsTracker.track(getCategory(), eventAttr);
                        } catch (Exception e) {

                        }
                    }
                }
            });
        }
    }
}
