/*
 * Fetches the comments at a caller-supplied URL on a background thread and announces them on the
 * app event bus. doInBackground sends a GET that carries the shared QnA common parameters.
 * deliverResult wraps the response in an event tagged with the same url, so a subscriber can match
 * it to its request.
 */
package com.calberen.qna.comments.tasks;

import com.calberen.activity.base.BaseActivity;
import com.calberen.api.ApiClient;
import com.calberen.event.AppBus;
import com.calberen.event.qna.comments.AllCommentsResponseAvailableEvent;
import com.calberen.model.network.BasicNameValuePair;
import com.calberen.response.qna.comments.AllCommentsResponse;
import com.calberen.task.base.BaseLoadTask;
import com.calberen.utils.app.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class AllCommentsTask extends BaseLoadTask<Void, Void, AllCommentsResponse> {

    String url =null;

    public AllCommentsTask(BaseActivity inContext, String inUrl) {
        super(inContext);
        url =inUrl;
    }

    @Override
    protected AllCommentsResponse doInBackground(Void... params) {
        List<BasicNameValuePair> qnaParams =new ArrayList<>();
        List<BasicNameValuePair> commonQnaParams = AppUtils.getQnaCommonParams();
        if(commonQnaParams != null && commonQnaParams.size()>0) {
            qnaParams.addAll(commonQnaParams);
        }
        AllCommentsResponse response =ApiClient.getInstance().get(url,qnaParams,AllCommentsResponse.class,null);
        return response;
    }

    @Override
    protected void deliverResult(AllCommentsResponse result) {
        // When get returns null, no event is posted, so no subscriber hears anything about this
        // url.
        if(result !=null) {
            AppBus.getInstance().post(new AllCommentsResponseAvailableEvent(url,result));
        }
    }
}
