/*
 * Follows or unfollows a question on the server as a fire-and-forget action. doInBackground picks
 * the endpoint from the unfollow flag and sends the acting user's id as a query parameter.
 * deliverResult is empty, so callers receive neither an event nor the response.
 */
package com.calberen.tasks.qna;

import android.content.Context;

import com.calberen.api.ApiClient;
import com.calberen.model.network.BasicNameValuePair;
import com.calberen.response.DummyResponse;
import com.calberen.task.base.BaseLoadTask;
import com.calberen.utils.SharedPrefUtil;
import com.calberen.utils.app.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class FollowQuestionTask extends BaseLoadTask<Void, Void, Void> {

    private long questionId;
    private boolean unfollow;

    public FollowQuestionTask(Context context, long questionId, boolean unfollow) {
        super(context);
        this.questionId = questionId;
        this.unfollow = unfollow;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // A non-positive question id sends nothing.
        if (this.questionId > 0) {
            List<BasicNameValuePair> queryParams = new ArrayList<>();
            // The customer id is used when positive; otherwise the device user id is sent, e.g.
            // customer id 0 falls back to the device id.
            queryParams.add(new BasicNameValuePair("userId", (AppUtils.getCustomerId() > 0 ? AppUtils.getCustomerId() : SharedPrefUtil.getInstance().getDeviceUserId()) + ""));
            ApiClient.getInstance().fetch((unfollow ? "/app/question/unFollow/" : "/app/question/follow/") + questionId, queryParams, DummyResponse.class, null);
        }
        return null;
    }

    @Override
    protected void deliverResult(Void result) {
    }
}
