/*
 * Loads a feed page of the given type through ApiService and posts it as a FeedDataAvailableEvent,
 * without checking the page for null.
 */
package com.calberen.feeds;

import android.os.AsyncTask;

import com.calberen.event.AppBus;
import com.calberen.event.home.FeedDataAvailableEvent;
import com.calberen.response.page.home.FeedPageDTO;
import com.calberen.service.ServiceLocator;
import com.calberen.service.api.ApiService;

public class FeedLoadTask extends AsyncTask<Void, Integer, FeedPageDTO> {

	String feedType;
	public FeedLoadTask(String feedType) {
		this.feedType  = feedType;
	}

	@Override
	protected FeedPageDTO doInBackground(Void... params) {
		ApiService service = ServiceLocator.getInstance().getService(ApiService.class);
    	// Both ids are 0 here, where FeedPaginationTask passes a feed id in the second slot and a
    	// page token in place of the type.
    	return  service.getFeedPage(0L,0L,feedType);
	}

	@Override
	protected void onPostExecute(FeedPageDTO feedDto) {
		super.onPostExecute(feedDto);
		AppBus.getInstance().post (new FeedDataAvailableEvent(feedDto));
	}
}
