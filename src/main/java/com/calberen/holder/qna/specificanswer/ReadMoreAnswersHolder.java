/*
 * Shows a "read more answers" row under a question and opens the question's answer screen when the
 * row is tapped. The constructor sets the font once. bind fills the label from the question's
 * answer count and attaches a click listener. That listener first starts navigation and then
 * reports the tap to two analytics trackers, ignoring any failure in reporting.
 */
package com.calberen.holder.qna.specificanswer;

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

import java.util.HashMap;
import java.util.Map;

public class ReadMoreAnswersHolder extends BaseHolder {

    @InjectView(R.id.read_more_answers_tv)
    TextView readMoreAnswersTv;

    public ReadMoreAnswersHolder(View itemView) {
        // The text view must already be set when the superclass constructor returns, or the
        // setTypeface call below throws.
        super(itemView);
        readMoreAnswersTv.setTypeface(FontUtils.getRobotoMediumFont());
    }

    public void bind(final Context context, final Question question) {
        // A null question leaves the text and click listener of any earlier bind in place.
        if (question != null) {
            // A count of exactly two picks the wording for one further answer; any other count
            // uses the general string with the count minus one, so 5 answers shows 4.
            readMoreAnswersTv.setText(context.getResources().getString(question.getAnswerCount() == 2 ? R.string.specific_answer_show_more_first_answer : R.string.specific_answer_show_more, question.getAnswerCount() - 1));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtils.loadActivityByType(48, new ApiService().getQuestionEndPoint(question), null, null, null, context);

                    // Runs after navigation has been started, so an analytics exception is
                    // swallowed without stopping the tap.
                    try {
                        EventTracker.trackEvent(getCategory(), "view_all_answers", getLabel(), 1);

                        Map<String, String> eventParameters = new HashMap<String, String>();
                        eventParameters.put("action", "view_all_answers");
                        eventParameters.put("label", getLabel());

                        AnalyticsTracker.trackEventWithParams(getCategory(), eventParameters);
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

}
