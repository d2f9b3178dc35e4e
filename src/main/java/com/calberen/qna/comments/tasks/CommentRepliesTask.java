/*
 * Fetches the replies at a caller-supplied URL in the background and posts them on the app event
 * bus. The GET carries only the shared QnA common parameters. deliverResult tags the event with
 * the same url, so a subscriber can tell which request the response answers.
 */
package com.calberen.qna.comments.tasks;

import com.calberen.activity.base.BaseActivity;
import com.calberen.api.ApiClient;
import com.calberen.event.AppBus;
import com.calberen.event.qna.comments.CommentRepliesResponseAvailableEvent;
import com.calberen.model.network.BasicNameValuePair;
import com.calberen.response.qna.comments.CommentRepliesResponse;
import com.calberen.task.base.BaseLoadTask;
import com.calberen.utils.app.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentRepliesTask extends BaseLoadTask<Void, Void, CommentRepliesResponse> {

    String url =null;

    public CommentRepliesTask(BaseActivity inContext, String inUrl) {
        super(inContext);
        url =inUrl;
    }

    @Override
    protected CommentRepliesResponse doInBackground(Void... params) {
        List<BasicNameValuePair> qnaParams =new ArrayList<>();
        List<BasicNameValuePair> commonQnaParams = AppUtils.getQnaCommonParams();
        // Null or empty common parameters are skipped, which leaves the parameter list empty.
        if(commonQnaParams != null && commonQnaParams.size()>0) {
            qnaParams.addAll(commonQnaParams);
        }
        CommentRepliesResponse response =ApiClient.getInstance().get(url,qnaParams,CommentRepliesResponse.class,null);
        return response;
    }

    @Override
    protected void deliverResult(CommentRepliesResponse result) {
        // A null response posts no event.
        if(result !=null) {
            AppBus.getInstance().post(new CommentRepliesResponseAvailableEvent(url,result));
        }
    }
}
