/*
 * Loads trending Q&A items from a caller-supplied path, optionally continuing from ids the caller
 * already has. The offset is never sent to the server; it is only echoed back in the event so
 * listeners can place the page. A null response posts no event.
 */
package com.calberen.tasks.qna;

import android.content.Context;

import com.calberen.api.ApiClient;
import com.calberen.event.AppBus;
import com.calberen.event.qna.TrendingListAvailableEvent;
import com.calberen.model.network.BasicNameValuePair;
import com.calberen.response.qna.home.TrendingListResponse;
import com.calberen.task.base.BaseLoadTask;
import com.calberen.utils.AppCollectionUtils;
import com.calberen.utils.app.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class TrendingListTask extends BaseLoadTask<Void, Void, TrendingListResponse> {

    /**
     * Ids sent to request the next batch. The list stays null with the three-argument constructor,
     * and then no such parameter is sent.
     */
    List<Long> nextIds;
    String path = null;
    int offset = 0;

    public TrendingListTask(Context activity, String path, int offset) {
        super(activity);
        this.path = path;
        this.offset = offset;
    }
    /**
     * Used for follow-up pages; the caller's list is stored by reference.
     */
    public TrendingListTask(Context activity, String path, int offset, List<Long> nextIds) {
        super(activity);
        this.path = path;
        this.offset = offset;
        this.nextIds = nextIds;
    }

    @Override
    protected TrendingListResponse doInBackground(Void... params) {
        List<BasicNameValuePair> queryParams = new ArrayList<>();

        //add required params
        List<BasicNameValuePair> qnaCommonParams = AppUtils.getQnaCommonParams();
        if (qnaCommonParams != null && qnaCommonParams.size() > 0) {
            queryParams.addAll(qnaCommonParams);
        }

        //add any other params here
        queryParams.add(new BasicNameValuePair("max", "10"));

        // Each non-null id becomes its own repeated "nextIds" parameter, e.g. [5, null, 8] adds
        // nextIds=5 and nextIds=8.
        if (AppCollectionUtils.isNotEmpty(nextIds)){
            for(Long nextId : nextIds){
                if(nextId != null){
                    queryParams.add(new BasicNameValuePair("nextIds", nextId+""));
                }
            }
        }

        return ApiClient.getInstance().fetch(path, queryParams, TrendingListResponse.class, null);
    }

    @Override
    protected void deliverResult(TrendingListResponse result) {
        if (result != null) {
            AppBus.getInstance().post(new TrendingListAvailableEvent(result, path, offset));
        }
    }
}
