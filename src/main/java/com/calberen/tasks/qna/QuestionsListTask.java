/*
 * Loads one page of questions from a caller-supplied path and publishes it with that path and
 * start index, so listeners can tell which list and page a response belongs to. A null response
 * posts no event.
 */
package com.calberen.tasks.qna;

import android.content.Context;

import com.calberen.api.ApiClient;
import com.calberen.event.AppBus;
import com.calberen.event.qna.QuestionsListAvailableEvent;
import com.calberen.model.network.BasicNameValuePair;
import com.calberen.response.qna.home.QuestionsListResponse;
import com.calberen.task.base.BaseLoadTask;
import com.calberen.utils.app.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class QuestionsListTask extends BaseLoadTask<Void, Void, QuestionsListResponse> {
    String path = null;
    int startIndex = 0;

    public QuestionsListTask(Context activity, String path, int startIndex) {
        super(activity);
        this.path = path;
        this.startIndex = startIndex;
    }

    @Override
    protected QuestionsListResponse doInBackground(Void... params) {
        // Shared Q&A parameters go first, then the paging pair.
        List<BasicNameValuePair> queryParams = new ArrayList<>();

        //add required params
        List<BasicNameValuePair> qnaCommonParams = AppUtils.getQnaCommonParams();
        if (qnaCommonParams != null && qnaCommonParams.size() > 0) {
            queryParams.addAll(qnaCommonParams);
        }

        //add any other params here
        queryParams.add(new BasicNameValuePair("start", Integer.toString(startIndex)));
        // startIndex is sent unchanged, e.g. 20, with a fixed page size of 10; moving to the next
        // page is up to the caller.
        queryParams.add(new BasicNameValuePair("max", "10"));

        return ApiClient.getInstance().fetch(path, queryParams, QuestionsListResponse.class, null);
    }

    @Override
    protected void deliverResult(QuestionsListResponse result) {
        if (result != null) {
            AppBus.getInstance().post(new QuestionsListAvailableEvent(result, path, startIndex));
        }
    }
}
