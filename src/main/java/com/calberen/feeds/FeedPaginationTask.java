/*
 * Fetches a further feed page identified by a feed id and a page token and posts it as a
 * FeedPaginationDataAvailableEvent, a different event type from the one FeedLoadTask posts, so
 * listeners receive it separately.
 */
package com.calberen.feeds;

import android.os.AsyncTask;

import com.calberen.event.AppBus;
import com.calberen.event.home.FeedPaginationDataAvailableEvent;
import com.calberen.response.page.home.FeedPageDTO;
import com.calberen.service.ServiceLocator;
import com.calberen.service.api.ApiService;

public class FeedPaginationTask extends AsyncTask<Void, Integer, FeedPageDTO> {
	
	Long feedId;
	String pageToken;
	public FeedPaginationTask(Long feedId, String pageToken) {
		this.feedId = feedId;
		this.pageToken = pageToken;
	}
	
	@Override
	protected FeedPageDTO doInBackground(Void... params) {
		ApiService service = ServiceLocator.getInstance().getService(ApiService.class);
    	// The page token goes in the third argument, the slot FeedLoadTask fills with the feed
    	// type.
    	return  service.getFeedPage(0L,feedId,pageToken);
	}

	@Override
	protected void onPostExecute(FeedPageDTO feedDto) {
		super.onPostExecute(feedDto);
		AppBus.getInstance().post (new FeedPaginationDataAvailableEvent(feedDto));
	}
}
