/*
 * Posts a new comment or reply to a feed and reports the outcome. doInBackground builds a
 * PostComment with author, feed, parent id and text, serialises it with the shared Jackson
 * ObjectMapper and posts it to /feed/comment/post. deliverResult then either announces the posted
 * comment or, when the server sends back a message, shows that message and announces that the
 * comment was moderated.
 */
package com.calberen.feeds.comments;

import android.content.Context;
import android.widget.Toast;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.calberen.NmobApplication;
import com.calberen.event.AppBus;
import com.calberen.event.feeds.comments.CommentModeratedEvent;
import com.calberen.event.feeds.comments.CommentPostedEvent;
import com.calberen.network.ApiClient;
import com.calberen.response.feeds.comments.CommentDto;
import com.calberen.response.feeds.comments.PostComment;
import com.calberen.response.feeds.comments.PostCommentResponse;
import com.calberen.task.base.BaseLoadTask;
import com.calberen.utils.SharedPrefUtil;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;

public class PostCommentTask extends BaseLoadTask<Void , Void, PostCommentResponse> {

	String commentText;
	Long feedId;
	Long parentCommentId;

	public PostCommentTask(Context ctx, Long feedId, Long replyCommentId, String newCommentText) {
		super(ctx);
		this.feedId = feedId;
		this.parentCommentId = replyCommentId;
		this.commentText = newCommentText;
	}

	@Override
	protected PostCommentResponse doInBackground(Void... params) {
		PostComment postComment = new PostComment();
		// The author is the customer id when it is above zero, otherwise the device user id when
		// that is above zero; if neither is positive no author id is set.
		if(AppUtils.getCustomerId() > 0){
			postComment.setAuthorId(new Long(AppUtils.getCustomerId()));
		}else if(SharedPrefUtil.getInstance().getDeviceUserId() >0){
			postComment.setAuthorId(new Long(SharedPrefUtil.getInstance().getDeviceUserId()));
		}

		postComment.setFeedId(feedId);
		postComment.setParentCommentId(parentCommentId);
		postComment.setComment(StringUtils.getUnicodeString(commentText));
		String postCommentJsonString = null;
		try {
			postCommentJsonString = NmobApplication.objectMapper.writeValueAsString(postComment);
		} catch (JsonProcessingException jpe) {
			jpe.printStackTrace();
		}
		CommentDto dto = ApiClient.getInstance().post("/feed/comment/post", postCommentJsonString, CommentDto.class);
		// A wrapper is always returned, even when dto is null, and deliverResult checks the dto.
		return new PostCommentResponse(dto);
	}

	@Override
	protected void deliverResult(PostCommentResponse response) {
		if(response !=null && response.getCommentDto() !=null){
			// An empty commentMessage posts a CommentPostedEvent; a non-empty one is shown as a
			// short toast and a CommentModeratedEvent carrying the parent id is posted instead. A
			// null wrapper or dto posts nothing.
			if(StringUtils.isEmpty(response.getCommentDto().getCommentMessage()))
				AppBus.getInstance().post(new CommentPostedEvent(feedId, response));
			else{
				Toast.makeText(contextRef.get(), response.getCommentDto().getCommentMessage(), Toast.LENGTH_SHORT).show();
				AppBus.getInstance().post(new CommentModeratedEvent(feedId, parentCommentId));
			}
		}
	}
}
