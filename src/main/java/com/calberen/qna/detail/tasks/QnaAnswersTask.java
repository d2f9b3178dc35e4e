/*
 * Fetches one page of answers from a caller-supplied URL and posts it on the app event bus. The
 * request combines the common QnA parameters, optional paging and sorting values, and a fixed page
 * size. The event echoes the request's values back to subscribers.
 */
package com.calberen.qna.detail.tasks;

import android.content.Context;

import com.calberen.api.ApiClient;
import com.calberen.event.AppBus;
import com.calberen.event.qna.detail.QnaAnswersAvailableEvent;
import com.calberen.model.network.BasicNameValuePair;
import com.calberen.response.qna.detail.AnswersListResponse;
import com.calberen.task.base.BaseLoadTask;
import com.calberen.utils.app.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class QnaAnswersTask extends BaseLoadTask<Void, Void, AnswersListResponse> {

    String url = null;
    Long lastAnswerId = null;
    String sortBy = null;
    Long popularity = null;

    public QnaAnswersTask(Context inContext, String inUrl, String inSortBy, Long inAnsId, Long inPopularity) {
        super(inContext);
        this.url = inUrl;
        this.sortBy = inSortBy;
        this.lastAnswerId = inAnsId;
        this.popularity = inPopularity;
    }

    @Override
    protected AnswersListResponse doInBackground(Void... params) {
        List<BasicNameValuePair> qnaParams = new ArrayList<>();
        List<BasicNameValuePair> commonQnaParams = AppUtils.getQnaCommonParams();
        if (commonQnaParams != null && commonQnaParams.size() > 0) {
            qnaParams.addAll(commonQnaParams);
        }
        // lastAnswerId, sortBy and popularity are each sent only when non-null. For example, 42,
        // "recent" and null give lastAnswerId=42 and sortBy=recent, then maxCount=10.
        if (this.lastAnswerId != null) {
            qnaParams.add(new BasicNameValuePair("lastAnswerId", this.lastAnswerId.toString()));
        }
        if (sortBy != null) {
            qnaParams.add(new BasicNameValuePair("sortBy", this.sortBy));
        }
        if (this.popularity != null) {
            qnaParams.add(new BasicNameValuePair("popularity", this.popularity.toString()));
        }
        // The page size is fixed at 10 and cannot be set through the constructor.
        qnaParams.add(new BasicNameValuePair("maxCount","10"));

        return ApiClient.getInstance().get(url, qnaParams, AnswersListResponse.class, null);
    }

    @Override
    protected void deliverResult(AnswersListResponse result) {
        if (result != null) {
            // lastAnswerId, sortBy and url travel with the result, so a subscriber can match this
            // page to the request that asked for it.
            AppBus.getInstance().post(new QnaAnswersAvailableEvent(result, this.lastAnswerId, sortBy, url));
        }
    }
}
