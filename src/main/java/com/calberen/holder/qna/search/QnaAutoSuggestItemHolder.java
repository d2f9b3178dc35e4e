/*
 * Shows one suggested question in a list row and opens that question when the row is tapped. The
 * constructor calls applyFont, which uses itemNameText right after super(rootView), so the field
 * must be bound by then. bind sets the question text and the answer count. It also sets a row
 * click listener that starts the question activity and then sends analytics.
 */
package com.calberen.holder.qna.search;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.calberen.R;
import com.calberen.analytics.AnalyticsTracker;
import com.calberen.analytics.EventTracker;
import com.calberen.holder.qna.BaseHolder;
import com.calberen.response.qna.Question;
import com.calberen.service.api.ApiService;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class QnaAutoSuggestItemHolder extends BaseHolder {

    @InjectView(R.id.tvQuestion)
    TextView itemNameText;

    @InjectView(R.id.tvAnswerCount)
    TextView tvAnswerCount;


    public QnaAutoSuggestItemHolder(View rootView) {
        super(rootView);
        applyFont();
    }

    private void applyFont() {
        itemNameText.setTypeface(FontUtils.getRobotoRegularFont());
    }

    /**
     * A null question binds nothing, so whatever text, listener and count visibility the views had
     * before stay in place.
     */
    public void bind(final Context context, final Question question){
        if(question!=null){
            itemNameText.setText(StringUtils.formatSpecialChars(question.getQuestion()));

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Each click builds a new ApiService to turn the question into an endpoint.
                    // That endpoint is passed to ActivityUtils with type 48 and null for the other
                    // three arguments.
                    ApiService service=new ApiService();

                    ActivityUtils.loadActivityByType(48, service.getQuestionEndPoint(question), null, null, null, context);

                    // Both trackers get the same action and label. Any exception they throw is
                    // swallowed, and the activity has already been started before this point.
                    try {
                        EventTracker.trackEvent(getCategory(), "click_autosuggest_result", getLabel(), 1L);
                        Map<String, String> eventAttr = new HashMap<>();
                        eventAttr.put("action", "click_autosuggest_result");
                        eventAttr.put("label", getLabel());

                        AnalyticsTracker.track(getCategory(), eventAttr);
                    } catch (Exception e) {

                    }

                }
            });

            // Zero or a negative count hides the view. For example, 3 shows as "3 answer(s)".
            if(question.getAnswerCount()>0){
                tvAnswerCount.setVisibility(View.VISIBLE);
                tvAnswerCount.setText(question.getAnswerCount()+" answer(s)");
            }else {
                tvAnswerCount.setVisibility(View.GONE);
            }
        }
    }
}
