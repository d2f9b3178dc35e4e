/*
 * Posts a comment on an answer, optionally as a reply to another comment, and announces the
 * created comment. doInBackground builds a JSON body with the answer id, parent comment id,
 * encoded text and author id, and posts it. deliverResult publishes a CommentPostedEvent keyed by
 * the answer id only when the server returned a comment.
 */
package com.calberen.tasks.qna;

import com.calberen.activity.base.BaseActivity;
import com.calberen.api.ApiClient;
import com.calberen.event.AppBus;
import com.calberen.event.qna.CommentPostedEvent;
import com.calberen.model.network.BasicNameValuePair;
import com.calberen.response.qna.Comment;
import com.calberen.task.base.BaseLoadTask;
import com.calberen.utils.SharedPrefUtil;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PostCommentTask extends BaseLoadTask<Void, Void, Comment> {

    String answerId;
    String parentCommentId;
    String comment;

    public PostCommentTask(BaseActivity activity, String answerId, String parentCommentId, String comment) {
        super(activity);
        this.answerId = answerId;
        this.comment = comment;
        this.parentCommentId = parentCommentId;
    }

    @Override
    protected Comment doInBackground(Void... params) {
        List<BasicNameValuePair> queryParams = new ArrayList<>();
        try {

            //add required params
            List<BasicNameValuePair> qnaCommonParams = AppUtils.getQnaCommonParams();
            if (qnaCommonParams != null && qnaCommonParams.size() > 0) {
                queryParams.addAll(qnaCommonParams);
            }

            JSONObject json = new JSONObject();
            json.put("answerId",  answerId);
            // A null parent id is sent as an empty string, so "pcId" is always present and
            // top-level comments and replies share one body shape.
            json.put("pcId", parentCommentId != null ? parentCommentId : "");
            json.put("comment", StringUtils.getUnicodeString(comment));
            // Author is the customer id when positive, else the device user id.
            json.put("authorId",  (AppUtils.getCustomerId() > 0 ? AppUtils.getCustomerId() : SharedPrefUtil.getInstance().getDeviceUserId()));

            return ApiClient.getInstance().postJson("/app/comment/post", json.toString(), Comment.class);
        } catch (JSONException e) {
            // On a JSON error the trace is printed and null is returned, which deliverResult
            // ignores.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void deliverResult(Comment result) {
        if (result != null) {
            AppBus.getInstance().post(new CommentPostedEvent(answerId, result));
        }
    }

}
