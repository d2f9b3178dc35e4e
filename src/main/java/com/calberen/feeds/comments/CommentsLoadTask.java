/*
 * Loads a page of comments for a feed and posts them as a CommentsAvailableEvent tagged with the
 * feed id and cursor. doInBackground requests /feed/comments/{feedId} with lastCommentId,
 * replies=false and an optional sortBy, then wraps the returned list in a CommentsLoadedResponse
 * that deliverResult posts.
 */
package com.calberen.feeds.comments;

import android.content.Context;

import com.fasterxml.jackson.core.type.TypeReference;
import com.calberen.event.AppBus;
import com.calberen.event.feeds.comments.CommentsAvailableEvent;
import com.calberen.network.ApiClient;
import com.calberen.model.network.BasicNameValuePair;
import com.calberen.response.feeds.comments.CommentDto;
import com.calberen.response.feeds.comments.CommentsLoadedResponse;
import com.calberen.task.base.BaseLoadTask;

import java.util.ArrayList;
import java.util.List;

public class CommentsLoadTask extends BaseLoadTask<Void, Void, CommentsLoadedResponse> {

	private Long feedId;
	private Long lastCommentId;
	private String sortBy;

	/**
	 * The cursor comes before the feed id in this argument list, so callers must keep that order.
	 */
	public CommentsLoadTask(Context context, Long lastCommentId, Long feedId, String sortBy
			) {
		super(context);
		this.feedId = feedId;
		this.lastCommentId = lastCommentId;
		this.sortBy = sortBy;
	}

	@Override
	protected CommentsLoadedResponse doInBackground(Void... params) {
		// If either id is null no request is made and null is returned, so the event carries a
		// null response.
		if(feedId != null && lastCommentId != null){
			String url = "/feed/comments" +"/"+feedId;
			CommentsLoadedResponse response;
			List<BasicNameValuePair> queryParams = new ArrayList<BasicNameValuePair>();
			queryParams.add(new BasicNameValuePair("lastCommentId", lastCommentId.toString()));
			queryParams.add(new BasicNameValuePair("replies", Boolean.toString(false)));
			if(sortBy !=null)
				queryParams.add(new BasicNameValuePair("sortBy", sortBy));

			// The anonymous TypeReference subclass keeps the ArrayList<CommentDto> element type at
			// runtime, letting Jackson build each element as a CommentDto.
			response = new CommentsLoadedResponse(ApiClient.getInstance().getList(url, queryParams, new TypeReference<ArrayList<CommentDto>>(){}));
			return response;
		}
		return null;
	}

	@Override
	protected void deliverResult(CommentsLoadedResponse commentsResponse) {
		AppBus.getInstance().post(new CommentsAvailableEvent(feedId, lastCommentId, commentsResponse));
	}
}
