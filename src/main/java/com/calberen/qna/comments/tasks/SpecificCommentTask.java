/*
 * Loads a single comment from a caller-supplied URL in the background and announces it on the app
 * event bus. The GET sends only the shared QnA common parameters. deliverResult posts an event
 * tagged with that url, so a listener can pair the response with its request.
 */
package com.calberen.qna.comments.tasks;

import com.calberen.activity.base.BaseActivity;
import com.calberen.api.ApiClient;
import com.calberen.event.AppBus;
import com.calberen.event.qna.comments.SpecificCommentResponseAvailableEvent;
import com.calberen.model.network.BasicNameValuePair;
import com.calberen.response.qna.comments.SpecificCommentResponse;
import com.calberen.task.base.BaseLoadTask;
import com.calberen.utils.app.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class SpecificCommentTask extends BaseLoadTask<Void, Void, SpecificCommentResponse> {

    String url =null;

    public SpecificCommentTask(BaseActivity inContext, String inUrl) {
        super(inContext);
        url =inUrl;
    }

    @Override
    protected SpecificCommentResponse doInBackground(Void... params) {
        List<BasicNameValuePair> qnaParams =new ArrayList<>();
        List<BasicNameValuePair> commonQnaParams = AppUtils.getQnaCommonParams();
        // A null or empty common list adds nothing, so the request then goes out with an empty
        // parameter list.
        if(commonQnaParams != null && commonQnaParams.size()>0) {
            qnaParams.addAll(commonQnaParams);
        }
        SpecificCommentResponse response =ApiClient.getInstance().get(url,qnaParams,SpecificCommentResponse.class,null);
        return response;
    }

    @Override
    protected void deliverResult(SpecificCommentResponse result) {
        // Nothing is posted for a null response.
        if(result !=null) {
            AppBus.getInstance().post(new SpecificCommentResponseAvailableEvent(url,result));
        }
    }
}
