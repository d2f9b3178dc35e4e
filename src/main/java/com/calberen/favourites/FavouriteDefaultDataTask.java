/*
 * Fetches the default favourites from ApiService in the background and hands the wrapper to
 * subscribers as a FavouriteDefaultDataAvailableEvent. deliverResult is the base load task's hook
 * for the finished result and posts whatever wrapper it receives without checking it for null.
 */
package com.calberen.favourites;

import android.util.Log;

import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.favourite.FavouriteDefaultDataAvailableEvent;
import com.calberen.response.favourites.FavouriteResponseWrapper;
import com.calberen.service.api.ApiService;
import com.calberen.task.base.BaseLoadTask;

public class FavouriteDefaultDataTask  extends BaseLoadTask<Void, Void, FavouriteResponseWrapper> {
	
	public FavouriteDefaultDataTask(NMobFragmentActivity activity){
		super(activity);
	};
	
	@Override
	protected FavouriteResponseWrapper doInBackground(Void... params) {
		ApiService service = new ApiService();
		return service.getDefaultFavourites();
	}

	@Override
	protected void deliverResult(FavouriteResponseWrapper favouriteResponse) {
		// Exceptions from posting are logged rather than thrown, so a failed post does not escape
		// deliverResult.
		try {
			AppBus.getInstance().post(new FavouriteDefaultDataAvailableEvent(favouriteResponse));
		} catch (Exception e) {
			Log.e("appbus", "Unable to post app bus FavouriteDownloadTask", e);
		}
		
	};

}
