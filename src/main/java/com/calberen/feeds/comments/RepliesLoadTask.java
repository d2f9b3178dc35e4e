/*
 * Loads up to 10 replies from a comments URL supplied by the caller and posts them as a
 * RepliesAvailableEvent tagged with that URL and cursor. The two-argument constructor serves the
 * first load, leaving lastCommentId null and turning retry on; the three-argument one passes a
 * cursor and turns retry off.
 */
package com.calberen.feeds.comments;

import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.feeds.comments.RepliesAvailableEvent;
import com.calberen.network.ApiClient;
import com.calberen.model.network.BasicNameValuePair;
import com.calberen.response.feeds.replies.FeedRepliesResponse;
import com.calberen.task.base.BaseLoadTask;
import com.calberen.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class RepliesLoadTask extends BaseLoadTask<Void, Void, FeedRepliesResponse> {

	private String commentsUrl;
	private Long lastCommentId;


	public RepliesLoadTask(NMobFragmentActivity activity, String commentsUrl){
		super(activity);
		this.commentsUrl = commentsUrl;
		retryOnFailure =  true;
	}

	public RepliesLoadTask(NMobFragmentActivity activity, String commentsUrl, Long lastCommentId){
		super(activity);
		this.commentsUrl = commentsUrl;
		this.lastCommentId = lastCommentId;
		retryOnFailure =  false;
	}

	@Override
	protected FeedRepliesResponse doInBackground(Void... params) {
		FeedRepliesResponse repliesResponse = null;
		// A null or empty URL skips the request, and the event then carries a null response.
		if(StringUtils.isNotEmpty(commentsUrl)){
			List<BasicNameValuePair> queryParams = new ArrayList<BasicNameValuePair>();
			// Without a cursor the request sends parentComment=true instead; with lastCommentId 90
			// it sends lastCommentId=90. In both cases maxCount=10 and sortOrder=asc are added
			// after it.
			if(lastCommentId !=null)
				queryParams.add(new BasicNameValuePair("lastCommentId", Long.toString(lastCommentId)));
			else
				queryParams.add(new BasicNameValuePair("parentComment", Boolean.toString(true)));

			queryParams.add(new BasicNameValuePair("maxCount", "10"));
			queryParams.add(new BasicNameValuePair("sortOrder", "asc"));
			repliesResponse= ApiClient.getInstance().get(commentsUrl, queryParams, FeedRepliesResponse.class, null);
		}
		return repliesResponse;
	}

	@Override
	protected void deliverResult(FeedRepliesResponse repliesResponse) {
		// The URL and cursor go with the event so listeners can match the replies to the thread
		// and page they asked for.
		AppBus.getInstance().post(new RepliesAvailableEvent(commentsUrl, lastCommentId, repliesResponse));
	}




}
