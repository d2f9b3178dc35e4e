/*
 * Loads a page of topics from a caller-supplied path using row-based paging. It publishes the page
 * with the path and start row so listeners can match each response to its request. A null response
 * posts no event.
 */
package com.calberen.tasks.qna;

import android.content.Context;

import com.calberen.api.ApiClient;
import com.calberen.event.AppBus;
import com.calberen.event.qna.TopicsListAvailableEvent;
import com.calberen.model.network.BasicNameValuePair;
import com.calberen.response.qna.home.TopicsListResponse;
import com.calberen.task.base.BaseLoadTask;
import com.calberen.utils.app.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class TopicsListTask extends BaseLoadTask<Void, Void, TopicsListResponse> {

    String path = null;
    int startRow = 0;

    public TopicsListTask(Context activity, String path, int startRow) {
        super(activity);
        this.path = path;
        this.startRow = startRow;

    }

    @Override
    protected TopicsListResponse doInBackground(Void... params) {
        // Shared Q&A parameters go first, then the paging pair.
        List<BasicNameValuePair> queryParams = new ArrayList<>();

        //add required params
        List<BasicNameValuePair> qnaCommonParams = AppUtils.getQnaCommonParams();
        if (qnaCommonParams != null && qnaCommonParams.size() > 0) {
            queryParams.addAll(qnaCommonParams);
        }

        //add any other params here
        queryParams.add(new BasicNameValuePair("startRow", Integer.toString(startRow)));
        // Unlike the questions list, paging here uses "startRow" and "limit", with 25 rows per
        // request; startRow is passed through unchanged.
        queryParams.add(new BasicNameValuePair("limit", "25"));

        return ApiClient.getInstance().fetch(path, queryParams, TopicsListResponse.class, null);
    }

    @Override
    protected void deliverResult(TopicsListResponse result) {
        if (result != null) {
            AppBus.getInstance().post(new TopicsListAvailableEvent(result, path, startRow));
        }
    }
}
