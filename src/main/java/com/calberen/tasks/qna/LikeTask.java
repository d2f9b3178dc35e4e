/*
 * Likes an answer or a comment as a fire-and-forget action with no result delivered. The isAnswer
 * flag picks the path, and the item id and acting user id are appended as path segments.
 */
package com.calberen.tasks.qna;

import android.content.Context;

import com.calberen.api.ApiClient;
import com.calberen.response.DummyResponse;
import com.calberen.task.base.BaseLoadTask;
import com.calberen.utils.SharedPrefUtil;
import com.calberen.utils.app.AppUtils;

public class LikeTask extends BaseLoadTask<Void, Void, Void> {

    private boolean isAnswer = true;
    private Long id;

    public LikeTask(Context activity, Long id, boolean isAnswer) {
        super(activity);
        this.id = id;
        this.isAnswer = isAnswer;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Only positive ids trigger a request.
        if (id > 0) {
            String path = "";
            if (isAnswer) {
                path = "/answer/like";
            } else {
                path = "/comment/like";
            }
            // For example, answer id 42 with customer id 7 gives "/answer/like/42/7". When the
            // customer id is not positive, the device user id takes its place.
            ApiClient.getInstance().sendAction(path + ("/" + id) + "/" + (AppUtils.getCustomerId() > 0 ? AppUtils.getCustomerId() : SharedPrefUtil.getInstance().getDeviceUserId()), null, DummyResponse.class);
        }
        return null;
    }

    @Override
    protected void deliverResult(Void result) {
    }

}
