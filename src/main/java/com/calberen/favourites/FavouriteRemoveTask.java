/*
 * Asks the ApiService obtained from the ServiceLocator to remove one product from a customer's
 * favourites in the background. Unlike FavouriteAddTask, onPostExecute only calls the superclass,
 * so no event is posted and the returned response is discarded; the String params passed to
 * execute are ignored.
 */
package com.calberen.favourites;

import android.os.AsyncTask;

import com.calberen.response.favourites.CustomerActivityResponse;
import com.calberen.service.ServiceLocator;
import com.calberen.service.api.ApiService;

/**
 * Task to remove a particular favourite
 */
public class FavouriteRemoveTask extends AsyncTask<String, Integer, CustomerActivityResponse> {

	int customerId;
    int productId;
    
    public FavouriteRemoveTask(int customerId, int productId) {
		this.customerId = customerId;
		this.productId = productId;
	}

	@Override
    protected CustomerActivityResponse doInBackground(String... params) {
    	ApiService service = ServiceLocator.getInstance().getService(ApiService.class);
    	return service.removeFavourite(customerId, productId);
    }

	@Override
    protected void onPostExecute(CustomerActivityResponse customerActivityResponse) {
		super.onPostExecute(customerActivityResponse);
	}
}
