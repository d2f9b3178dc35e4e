/*
 * Makes a layout container act as the add-answer button for a question. A click opens a screen
 * with type code 53, the question's id and its text, then records the action in both analytics
 * trackers.
 */
package com.calberen.holder.qna.detail;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.calberen.R;
import com.calberen.analytics.AnalyticsTracker;
import com.calberen.analytics.EventTracker;
import com.calberen.holder.qna.BaseHolder;
import com.calberen.response.qna.Question;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.app.AppUtils;

import java.util.HashMap;
import java.util.Map;

public class AddAnswerBtnHolder extends BaseHolder {


    @InjectView(R.id.ll_button_container)
    LinearLayout addAnswerBtn;

    public AddAnswerBtnHolder(View itemView) {
        super(itemView);

    }

    public void bindQuestion(final Context context, final Question question) {
        if (question != null) {
            addAnswerBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (question != null) {
                        ActivityUtils.loadActivityByType(53, Long.toString(question.getId()), question.getQuestion(), null, null, context);
                        try {
                            // Here the category comes from the hosting Activity through AppUtils,
                            // and the label is built as qid= plus the id, for example qid=42. If
                            // context is not an Activity, the cast throws and the catch drops the
                            // event.
                            EventTracker.trackEvent(AppUtils.getGaEventCategory((Activity) context), "question_add_answer", "qid=" + question.getId(), 1L);
                            Map<String, String> gaProperties = new HashMap<>();
                            gaProperties.put("action", "question_add_answer");
                            gaProperties.put("label", "qid=" + question.getId());
                            AnalyticsTracker.sendEvent(AppUtils.getGaEventCategory((Activity) context), gaProperties);
                        } catch (Exception e) {
                            //ignore catch
                        }
                    }
                }
            });
        }
    }
}
