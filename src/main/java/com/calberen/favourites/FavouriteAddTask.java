package com.calberen.favourites;

import android.os.AsyncTask;

import com.calberen.event.AlertListRefreshEvent;
import com.calberen.event.AppBus;
import com.calberen.event.favourite.FavouriteAddedEvent;
import com.calberen.response.favourites.CustomerActivityResponse;
import com.calberen.service.ServiceLocator;
import com.calberen.service.api.ApiService;

/**
 * Task to add a particular favourite
 */
public class FavouriteAddTask extends AsyncTask<String, Integer, CustomerActivityResponse> {
    
    int customerId;
    int productId;
    Long categoryId;
    int requestId;

    /**
     * requestId is never sent to the server. It is only attached to the response so subscribers
     * can match it to their request.
     */
    public FavouriteAddTask(int customerId, int productId,Long categoryId,int requestId) {
        this.customerId = customerId;
        this.productId = productId;
        this.categoryId = categoryId;
        this.requestId = requestId;
    }

    @Override
    protected CustomerActivityResponse doInBackground(String... params) {
    	ApiService service = ServiceLocator.getInstance().getService(ApiService.class);
        return  service.addFavourite(customerId, productId,categoryId);
    }

    @Override
    protected void onPostExecute(CustomerActivityResponse customerActivityResponse) {
        // The ids are set on the response before posting, so FavouriteAddedEvent subscribers
        // receive them alongside the server result.
        super.onPostExecute(customerActivityResponse);
        // A failed request (null) posts no events, as in AlertAddTask.
        if (customerActivityResponse == null) return;

        //add product id, category and request id to the response
        customerActivityResponse.setCatId(categoryId);
        customerActivityResponse.setProductId(productId);
        customerActivityResponse.setRequestId(requestId);

        // The added event is posted first and then the alert list refresh.
        AppBus.getInstance().post (new FavouriteAddedEvent(customerActivityResponse));
        AppBus.getInstance().post (new AlertListRefreshEvent());

    }
}
