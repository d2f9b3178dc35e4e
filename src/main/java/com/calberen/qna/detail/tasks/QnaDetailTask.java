/*
 * Loads question detail from a caller-supplied URL in the background and posts it on the app event
 * bus. The request carries the common QnA parameters and an optional sort order. An analytics
 * event is recorded before the GET, and deliverResult posts the response tagged with the url.
 */
package com.calberen.qna.detail.tasks;

import com.calberen.activity.base.BaseActivity;
import com.calberen.analytics.EventTracker;
import com.calberen.api.ApiClient;
import com.calberen.event.AppBus;
import com.calberen.event.qna.detail.QnaDetailResponseAvailableEvent;
import com.calberen.model.network.BasicNameValuePair;
import com.calberen.response.qna.detail.QnaDetailResponse;
import com.calberen.task.base.BaseLoadTask;
import com.calberen.utils.app.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class QnaDetailTask extends BaseLoadTask<Void, Void, QnaDetailResponse> {

    String url = null;
    String sortBy = null;

    public QnaDetailTask(BaseActivity inContext, String inUrl, String inSortBy) {
        super(inContext);
        url = inUrl;
        this.sortBy = inSortBy;
    }

    @Override
    protected QnaDetailResponse doInBackground(Void... params) {
        List<BasicNameValuePair> qnaParams = new ArrayList<>();
        List<BasicNameValuePair> commonQnaParams = AppUtils.getQnaCommonParams();
        if (commonQnaParams != null && commonQnaParams.size() > 0) {
            qnaParams.addAll(commonQnaParams);
        }
        // sortBy is added only when the constructor received a non-null value.
        if (this.sortBy != null) {
            qnaParams.add(new BasicNameValuePair("sortBy", sortBy));
        }
        // The start is tracked before the GET, with a value of 1. The broad catch keeps any
        // tracking failure from stopping the request.
        try {
            EventTracker.track("Api Call", url, "Started", 1L);
        } catch (Exception e) {
            // tracking errors are ignored
        }
        return ApiClient.getInstance().get(url, qnaParams, QnaDetailResponse.class, null);
    }

    @Override
    protected void deliverResult(QnaDetailResponse qnaDetailResponse) {
        // A null response posts no event.
        if (qnaDetailResponse != null) {
            AppBus.getInstance().post(new QnaDetailResponseAvailableEvent(qnaDetailResponse,url));
        }
    }
}
