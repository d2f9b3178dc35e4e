/*
 * Reports feed impressions to the server in one batch. Either constructor fills items and turns
 * retryOnFailure off; doInBackground turns each item into a JSON object holding its id and
 * original feed type and posts the whole array to /feed/saveImpressions/. deliverResult is empty,
 * so nothing is handed back to the app.
 */
package com.calberen.feeds;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.calberen.network.ApiClient;
import com.calberen.response.BaseResponseWrapper;
import com.calberen.response.feeds.detail.Feed;
import com.calberen.response.page.header.item.FeedHeaderItem;
import com.calberen.task.base.BaseLoadTask;

import java.util.ArrayList;
import java.util.List;

/*
 * Task to send feed impressions to the server
 */

public class FeedImpressionTask extends BaseLoadTask<Void,Void ,Void>{
	ArrayList<FeedHeaderItem> items = new ArrayList<FeedHeaderItem>();
	@Override
	protected void deliverResult(Void impressionList) {};

	@SuppressWarnings("unchecked")
	public FeedImpressionTask(Context c, Feed item){
		super(c);
		retryOnFailure =  false;
		((ArrayList) this.items).add(item);
	}

	public FeedImpressionTask(Context c, List<FeedHeaderItem> items){
		super(c);
		retryOnFailure =  false;
		// A null list leaves items empty, and doInBackground then sends nothing.
		if(items !=null)
			this.items.addAll(items);
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		// An empty list makes no request at all.
		if(items != null && items.size() >0){
			JsonArray jsonArray = new JsonArray();
			for (FeedHeaderItem feed : items){
				Log.d("FeedImpressionTask",""+feed.getFeedId()+":"+feed.getOriginalFeedType());
				JsonObject obj = new JsonObject();
				// The id is sent as a string, so feed 42 becomes {"id":"42","type":...}.
				obj.addProperty("id", Long.toString(feed.getFeedId()));
				obj.addProperty("type", feed.getOriginalFeedType());
				jsonArray.add(obj);		
			}
			ApiClient.getInstance ().post("/feed/saveImpressions/", jsonArray.toString(), BaseResponseWrapper.class);
		}
		return null;
	}
}
