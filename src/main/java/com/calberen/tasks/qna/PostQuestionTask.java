/*
 * Asks a new question with an optional topic tag and reports either the created question or a
 * structured error. doInBackground normalizes the text to end in a question mark and builds a JSON
 * body with tags and author id. It posts this through a call that may return a CommunityErrorInfo
 * instead of a Question. deliverResult tells the two apart by type and posts a QuestionPostedEvent
 * carrying whichever arrived, plus the question text.
 */
package com.calberen.tasks.qna;

import com.calberen.activity.base.BaseActivity;
import com.calberen.api.ApiClient;
import com.calberen.event.AppBus;
import com.calberen.event.qna.QuestionPostedEvent;
import com.calberen.model.network.BasicNameValuePair;
import com.calberen.response.CommunityErrorInfo;
import com.calberen.response.qna.Question;
import com.calberen.task.base.BaseLoadTask;
import com.calberen.utils.SharedPrefUtil;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostQuestionTask extends BaseLoadTask<Void, Void, Object> {
    int tagId;
    String description;

    public PostQuestionTask(BaseActivity activity, String strQuestion, int tagId) {
        super(activity);
        this.description = strQuestion;
        this.tagId = tagId;
    }

    @Override
    protected Object doInBackground(Void... params) {
        List<BasicNameValuePair> queryParams = new ArrayList<>();

        //add required params
        List<BasicNameValuePair> qnaCommonParams = AppUtils.getQnaCommonParams();
        if (qnaCommonParams != null && qnaCommonParams.size() > 0) {
            queryParams.addAll(qnaCommonParams);
        }

        try {

            JSONObject json = new JSONObject();
            // The text is trimmed, and a '?' is appended when missing, e.g. " Best phone " becomes
            // "Best phone?". Text already ending in '?' is only trimmed.
            json.put("description", StringUtils.getUnicodeString(description.trim().endsWith("?") ? description.trim() : (description.trim() + "?")));
            JSONArray array = new JSONArray();
            // "tags" is always sent as an array: it holds the tag id when positive and is empty
            // otherwise.
            if (tagId > 0){
                array.put(tagId);
            }
            json.put("tags", array);
            json.put("authorId", (AppUtils.getCustomerId() > 0 ? AppUtils.getCustomerId() : SharedPrefUtil.getInstance().getDeviceUserId()));
            // result is either a Question or a CommunityErrorInfo
            return ApiClient.getInstance().postJsonWithErrorInfo("/app/question/ask", json.toString(), Question.class, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void deliverResult(Object result) {
        if (result != null) {
            // A null result, or any other type, posts no event.
            if (result instanceof CommunityErrorInfo) {
                AppBus.getInstance().post(new QuestionPostedEvent(description, null, (CommunityErrorInfo)result));
            } else if (result instanceof Question){
                // The event carries the description as passed in, not the trimmed, question-marked
                // text that was sent.
                AppBus.getInstance().post(new QuestionPostedEvent(description, (Question)result, null));
            }
        }
    }
}
