/*
 * Marks or unmarks an answer or comment as spam as a fire-and-forget action. The two flags choose
 * one of four paths, and the item id and acting user id are appended as path segments.
 * deliverResult does nothing.
 */
package com.calberen.tasks.qna;

import android.content.Context;

import com.calberen.api.ApiClient;
import com.calberen.response.DummyResponse;
import com.calberen.task.base.BaseLoadTask;
import com.calberen.utils.SharedPrefUtil;
import com.calberen.utils.app.AppUtils;

public class SpamTask extends BaseLoadTask<Void, Void, Void> {

    private boolean isAnswer = true;
    private boolean spam;
    private Long id;

    public SpamTask(Context activity, Long id, boolean isAnswer, boolean spam) {
        super(activity);
        this.id = id;
        this.isAnswer = isAnswer;
        this.spam = spam;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Non-positive ids send nothing.
        if (id > 0) {
            String path = "";
            if (isAnswer) {
                if (spam) {
                    path = "/answer/spam";
                } else {
                    path = "/answer/undoSpam";
                }
            } else {
                if (spam) {
                    path = "/comment/spam";
                } else {
                    path = "/comment/undoSpam";
                }
            }

            // For example, isAnswer false, spam false, id 9 and customer id 5 give
            // "/comment/undoSpam/9/5". A non-positive customer id is replaced by the device user
            // id.
            ApiClient.getInstance().sendAction(path + ("/" + id) + "/" + (AppUtils.getCustomerId() > 0 ? AppUtils.getCustomerId() : SharedPrefUtil.getInstance().getDeviceUserId()), null, DummyResponse.class);
        }
        return null;
    }

    @Override
    protected void deliverResult(Void result) {
    }

}
