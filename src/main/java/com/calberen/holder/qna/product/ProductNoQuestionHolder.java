/*
 * Shows an empty state with an ask button on a product page. The constructor sets fonts right
 * after super(view), so it relies on the injected fields already being set by then. The button
 * does nothing until setupAskButton is called; after that a click opens the ask-question screen
 * and then reports the click to both trackers under the holder's category and label.
 */
package com.calberen.holder.qna.product;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.calberen.R;
import com.calberen.analytics.AnalyticsTracker;
import com.calberen.analytics.EventTracker;
import com.calberen.holder.qna.BaseHolder;
import com.calberen.response.qna.Tag;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;

import java.util.HashMap;
import java.util.Map;

public class ProductNoQuestionHolder extends BaseHolder {

    @InjectView(R.id.no_question_text_tv)
    TextView noQuestionTv;

    @InjectView(R.id.first_to_question_tv)
    TextView firstToQuestionTv;

    @InjectView(R.id.ask_question_btn)
    TextView askQuestionBtn;

    public ProductNoQuestionHolder(View view) {
        super(view);
        initTypefaces();
    }

    private void initTypefaces() {
        noQuestionTv.setTypeface(FontUtils.getRobotoRegularFont());
        firstToQuestionTv.setTypeface(FontUtils.getRobotoMediumFont());
        askQuestionBtn.setTypeface(FontUtils.getRobotoMediumFont());
    }


    public void setupAskButton(final Context context, final Tag tag){
        askQuestionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null tag passes a null id; otherwise the id becomes a string, so a tag id of
                // 42 is passed as "42".
                String selectedTagId = null;
                if (tag != null) {
                    selectedTagId = Long.toString(tag.getId());
                }
                ActivityUtils.loadActivityByType(55, null, null, selectedTagId, null, context);

                // Navigation has already happened by now, so any failure in either tracker is
                // swallowed and cannot block or undo the opened screen.
                try {
                    EventTracker.trackEvent(getCategory(), "ask_question", getLabel(), 1l);

                    Map<String, String> params = new HashMap<>();
                    params.put("action", "ask_question");
                    params.put("label", getLabel());
                    AnalyticsTracker.logEvent(getCategory(), params);

                } catch (Exception e) {
                    // analytics errors are ignored
                }
            }
        });
    }
}
