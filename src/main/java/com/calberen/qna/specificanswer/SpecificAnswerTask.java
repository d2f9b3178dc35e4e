/*
 * Fetches one question by id in the background and posts it on the app bus. fetchQuestion builds
 * the parameter list from the shared Q&A common params and asks ApiClient for a Question, and
 * deliverResult then publishes it tagged with the same questionId.
 */
package com.calberen.qna.specificanswer;

import com.calberen.activity.base.BaseActivity;
import com.calberen.event.AppBus;
import com.calberen.event.qna.specificanswer.SpecificAnswerAvailableEvent;
import com.calberen.model.network.NameValuePair;
import com.calberen.network.ApiClient;
import com.calberen.response.qna.Question;
import com.calberen.task.base.BaseLoadTask;
import com.calberen.utils.app.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class SpecificAnswerTask extends BaseLoadTask<Void, Void, Question> {
    String questionId = null;

    public SpecificAnswerTask(BaseActivity context, String questionId) {
        super(context);
        this.questionId = questionId;
    }

    @Override
    protected Question doInBackground(Void... voids) {
        return fetchQuestion(voids);
    }

    protected Question fetchQuestion(Void... params) {

        List<NameValuePair> urlParams = new ArrayList<NameValuePair>();

        List<NameValuePair> commonParams = AppUtils.getQnaCommonParams();
        // A null or empty common list adds nothing, so the request may go out with no parameters.
        if (commonParams != null && commonParams.size() > 0) {
            urlParams.addAll(commonParams);
        }

        // The question id is the first argument to fetch, and Question.class tells it which type
        // to build.
        return ApiClient.getInstance().fetch(questionId, urlParams, Question.class,
                null);
    }

    @Override
    protected void deliverResult(Question question) {
        // A null result posts no event, so subscribers only ever see a real question.
        if (question!=null) {
            AppBus.getInstance().post(new SpecificAnswerAvailableEvent(question, questionId));
        }
    }
}
