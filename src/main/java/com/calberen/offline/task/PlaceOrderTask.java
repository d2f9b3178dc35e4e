/*
 * Places an order for one product with an offline store. The buyer's name, phone, email, city and
 * message are passed to ApiService in the background, and the response is posted as a
 * PlaceOrderAvailableEvent on the app bus.
 */
package com.calberen.offline.task;

import android.os.AsyncTask;
import android.util.Log;

import com.calberen.event.AppBus;
import com.calberen.event.offline.PlaceOrderAvailableEvent;
import com.calberen.response.offline.DealerPlaceOrderResponse;
import com.calberen.response.offline.OfflineStore;
import com.calberen.response.page.detail.comp.BasicProductDetail;
import com.calberen.service.api.ApiService;

public class PlaceOrderTask extends AsyncTask<Void, Void, DealerPlaceOrderResponse> {

	private OfflineStore store;
	private String name;
	private String phone;
	private String email;
	private String city;
	private String message;
	private BasicProductDetail product;

	public PlaceOrderTask(BasicProductDetail product, OfflineStore store, String name, String phone, String email, String city, String message) {
		this.product = product;
		this.store = store;
		this.name = name;
		this.phone = phone;
		this.email = email;
		this.city = city;
		this.message = message;
	}

	@Override
	protected DealerPlaceOrderResponse doInBackground(Void... arg0) {
		// All fields go to placeOrder as given, and whatever it returns, including null, reaches
		// onPostExecute.
		return new ApiService().placeOrder(store, product, name, phone, email, city, message);
	}

	@Override
	protected void onPostExecute(DealerPlaceOrderResponse placeOrderResponse) {
		super.onPostExecute(placeOrderResponse);
		// The event is posted for every result, null included. An exception while posting is only
		// logged.
		try {
			AppBus.getInstance().post(new PlaceOrderAvailableEvent(placeOrderResponse));
		} catch (Exception e) {
			Log.e("appbus", "Unable to post app bus OfflinePlaceOrderTask", e);
		}
	}

}
