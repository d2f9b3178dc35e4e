/*
 * Fetches the Q&A home page tabs and always publishes the response, null included, on the app bus.
 */
package com.calberen.tasks.qna;

import com.calberen.activity.base.BaseActivity;
import com.calberen.api.ApiClient;
import com.calberen.event.AppBus;
import com.calberen.event.qna.QnAHomeTabsAvailableEvent;
import com.calberen.response.qna.home.QnAHomePageTabsResponse;
import com.calberen.task.base.BaseLoadTask;
import com.calberen.utils.StringUtils;

public class QnAHomeTabsTask extends BaseLoadTask<Void, Void, QnAHomePageTabsResponse> {

    private String path = null;

    public QnAHomeTabsTask(BaseActivity activity, String path) {
        super(activity);
        this.path = path;
    }

    @Override
    protected QnAHomePageTabsResponse doInBackground(Void... params) {
        // A null or empty path falls back to the default tabs endpoint, so callers may pass null
        // to get the standard tabs.
        return ApiClient.getInstance().fetchPage(StringUtils.isNotEmpty(path)? path : "/app/questions/home/tabs", QnAHomePageTabsResponse.class);
    }

    @Override
    protected void deliverResult(QnAHomePageTabsResponse result) {
        AppBus.getInstance().post(new QnAHomeTabsAvailableEvent(result));
    }
}
