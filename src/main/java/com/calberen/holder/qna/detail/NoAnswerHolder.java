/*
 * Shows the empty-answers state of a question as one add-answer button. Its label can come from a
 * server variable, and a click opens a screen with the question's id and text before logging the
 * action to both analytics trackers.
 */
package com.calberen.holder.qna.detail;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.calberen.R;
import com.calberen.analytics.AnalyticsTracker;
import com.calberen.analytics.EventTracker;
import com.calberen.holder.qna.BaseHolder;
import com.calberen.response.qna.Question;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.ServerVariableUtils;
import com.calberen.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class NoAnswerHolder extends BaseHolder {


    @InjectView(R.id.ll_button_container)
    TextView addAnswerBtn;

    public NoAnswerHolder(View itemView) {

        super(itemView);
        applyFonts();
    }

    private void applyFonts() {
        addAnswerBtn.setTypeface(FontUtils.getRobotoMediumFont());
    }

    public void bindQuestion(final Context context, final Question question) {
        if (question != null) {
            // A non-empty qnaAddAnswerCta from the server response wins, passed through
            // formatSpecialChars; otherwise the local no_answers_add_your_answer string is used.
            // The static serverVariableResponse is read directly, so it must be set before
            // binding.
            addAnswerBtn.setText(StringUtils.isNotEmpty(ServerVariableUtils.serverVariableResponse.qnaAddAnswerCta)? StringUtils.formatSpecialChars(ServerVariableUtils.serverVariableResponse.qnaAddAnswerCta):context.getResources().getString(R.string.no_answers_add_your_answer));
            addAnswerBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        // Uses the same type code 53 and arguments as AddAnswerBtnHolder, so both
                        // buttons make the same call for a question.
                        ActivityUtils.loadActivityByType(53,Long.toString(question.getId()),question.getQuestion(),null,null,context);
                    try{
                        EventTracker.trackEvent(getCategory(), "no_answer_add_answer", getLabel(), 1L);
                        Map<String,String> gaProperties=new HashMap<>();
                        gaProperties.put("action", "no_answer_add_answer");
                        gaProperties.put("label",getLabel());
                        AnalyticsTracker.sendEvent(getCategory(), gaProperties);
                    }catch(Exception e){
                        //ignore catch
                    }
                }
            });
        }
    }
}
