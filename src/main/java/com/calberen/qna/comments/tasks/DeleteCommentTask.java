/*
 * Deletes one comment in the background by POSTing a JSON body to /comment/delete. The body holds
 * the comment's id and its author's id, sent under the key userId.
 */
package com.calberen.qna.comments.tasks;

import android.content.Context;

import com.calberen.api.ApiClient;
import com.calberen.model.network.BasicNameValuePair;
import com.calberen.response.DummyResponse;
import com.calberen.response.qna.Comment;
import com.calberen.task.base.BaseLoadTask;
import com.calberen.utils.app.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fire-and-forget deletion. It posts no event and deliverResult does nothing, so callers learn
 * nothing of the outcome.
 */
public class DeleteCommentTask extends BaseLoadTask<Void, Void, Void> {

    Comment comment=null;

    public DeleteCommentTask(Context inContext,Comment inComment) {
        super(inContext);
        this.comment=inComment;
    }

    @Override
    protected Void doInBackground(Void... params) {
        List<BasicNameValuePair> qnaParams =new ArrayList<BasicNameValuePair>();
        List<BasicNameValuePair> commonQnaParams = AppUtils.getQnaCommonParams();
        if(commonQnaParams != null && commonQnaParams.size()>0) {
            qnaParams.addAll(commonQnaParams);
        }
        // Only a JSONException from building the body is caught and printed. The post is then
        // never reached, and the task still returns null.
        try {
            JSONObject inParams =new JSONObject();
            // comment is read with no null check, so the Comment given to the constructor must be
            // non-null or this throws on the background thread.
            inParams.put("id",this.comment.getId());
            inParams.put("userId",this.comment.getAuthorId());
            ApiClient.getInstance().post("/comment/delete", inParams.toString(), DummyResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void deliverResult(Void result) {
    }
}
