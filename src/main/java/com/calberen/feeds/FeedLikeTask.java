/*
 * Sends a like to the server as a PUT with no body; deliverResult is empty, so nothing comes back
 * to the app.
 */
package com.calberen.feeds;

import android.content.Context;

import com.calberen.network.ApiClient;
import com.calberen.response.DummyResponse;
import com.calberen.task.base.BaseLoadTask;

/**
 * Task to track user likes on feeds/ feed comments
 *
 */
public class FeedLikeTask extends BaseLoadTask<Void,Void ,Void>{
	private Long feedId;
	@Override
	protected void deliverResult(Void v){};
	private boolean liked=true;


	public FeedLikeTask(Context c, Long feedId , boolean liked){
		super(c);
		this.feedId = feedId;
		this.liked = liked;
	}

	@Override
	protected Void doInBackground(Void... params) {
		// Ids of zero or below skip the request.
		if(feedId > 0L){
			String url = "";			
			// true targets /feed/like and false targets /feed/comment/like; with id 7 and false
			// the URL is /feed/comment/like/7.
			if(liked)
				url = "/feed/like";
			else
				url = "/feed/comment/like";
			url = url+"/"+feedId;
			ApiClient.getInstance().put(url, null,DummyResponse.class);
		}
		return null;
	}
}
