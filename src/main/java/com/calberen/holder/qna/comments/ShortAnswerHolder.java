/*
 * Shows a compact reference to an answer above its comments: a title naming the answer's author
 * and a summary holding the question text. Each text view opens a different screen when tapped.
 * The title passes the answer's URL and the summary passes the question's endpoint, both built by
 * a new ApiService. Each tap then logs the click to both trackers under the holder's category and
 * label.
 */
package com.calberen.holder.qna.comments;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.calberen.R;
import com.calberen.analytics.AnalyticsTracker;
import com.calberen.analytics.EventTracker;
import com.calberen.holder.qna.BaseHolder;
import com.calberen.response.qna.Answer;
import com.calberen.response.qna.Question;
import com.calberen.service.api.ApiService;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class ShortAnswerHolder extends BaseHolder {


    @InjectView(R.id.tv_answer_title)
    TextView answerTitleTv;
    @InjectView(R.id.tv_answer_summary)
    TextView answerSummaryTv;

    public ShortAnswerHolder(View itemView) {
        super(itemView);
        applyFonts();
    }

    private void applyFonts() {
        answerTitleTv.setTypeface(FontUtils.getRobotoMediumFont());
        answerSummaryTv.setTypeface(FontUtils.getRobotoRegularFont());
    }

    public void bindQuestionAnswer(final Context context, final Question question, final Answer answer) {
        // Both objects are required, one per line. If either is null, nothing is bound, and any
        // earlier text and listeners remain from the previous binding.
        if (question != null && answer != null) {
            // The author name is formatted into answer_short_title_by before formatSpecialChars
            // runs, so special characters in the name are handled together with the template.
            answerTitleTv.setText(StringUtils.formatSpecialChars(context.getResources().getString(R.string.answer_short_title_by, answer.getAuthorName())));
            answerSummaryTv.setText(StringUtils.formatSpecialChars(question.getQuestion()));
            answerTitleTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ApiService apiService = new ApiService();
                    ActivityUtils.loadActivityByType(49, apiService.getAnswerUrl(answer), null, null, null, context);
                    // Tracking failures are caught and ignored; navigation has already been
                    // requested, so a broken tracker cannot block it.
                    try {
                        EventTracker.trackEvent(getCategory(), "answer_click", getLabel(), 1L);
                        Map<String, String> gaProperties = new HashMap<>();
                        gaProperties.put("action", "answer_click");
                        gaProperties.put("label", getLabel());
                        AnalyticsTracker.sendEvent(getCategory(), gaProperties);
                    } catch (Exception e) {
                        //ignore catch
                    }
                }
            });
            answerSummaryTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ApiService apiService = new ApiService();
                    // The summary shows the question, so tapping it opens with the question's
                    // endpoint and type code 48, not the answer's URL.
                    ActivityUtils.loadActivityByType(48, apiService.getQuestionEndPoint(question), null, null, null, context);
                    try {
                        EventTracker.trackEvent(getCategory(), "question_click", getLabel(), 1L);
                        Map<String, String> gaProperties = new HashMap<>();
                        gaProperties.put("action", "question_click");
                        gaProperties.put("label", getLabel());
                        AnalyticsTracker.sendEvent(getCategory(), gaProperties);
                    } catch (Exception e) {
                        //ignore catch
                    }
                }
            });
        }
    }


}
