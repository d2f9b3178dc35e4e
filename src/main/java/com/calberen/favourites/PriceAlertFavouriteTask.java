/*
 * Loads favourites for a list of price-alert products and posts the returned wrapper as a
 * FavouriteDataAvailableEvent. The product list is the first argument given to execute, and
 * deliverResult posts whatever doInBackground returned.
 */
package com.calberen.favourites;

import android.util.Log;

import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.favourite.FavouriteDataAvailableEvent;
import com.calberen.response.favourites.FavouriteResponseWrapper;
import com.calberen.response.favourites.PriceAlertProduct;
import com.calberen.service.api.ApiService;
import com.calberen.task.base.BaseLoadTask;

import java.util.List;

public class PriceAlertFavouriteTask extends BaseLoadTask<List<PriceAlertProduct>, Void, FavouriteResponseWrapper> {
	
	public PriceAlertFavouriteTask(NMobFragmentActivity activity){
		super(activity);
	};
	
	@Override
	protected FavouriteResponseWrapper doInBackground(List<PriceAlertProduct>... params) {
		ApiService service = new ApiService();
		// Only params[0] is read, so execute must be given at least one list; any further lists
		// are ignored.
		return service.getFavourites(params[0]);
	}

	@Override
	protected void deliverResult(FavouriteResponseWrapper favouriteResponse) {
		// A posting failure is logged under "appbus" and swallowed.
		try {
			AppBus.getInstance().post(new FavouriteDataAvailableEvent(favouriteResponse));
		} catch (Exception e) {
			Log.e("appbus", "Unable to post app bus FavouriteDownloadTask", e);
		}
		
	};

}
