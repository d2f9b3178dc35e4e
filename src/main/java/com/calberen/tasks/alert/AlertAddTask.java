/*
 * Adds an alert through the ApiService from ServiceLocator. A non-null response is then tagged
 * with the request's values, and AlertAddedEvent is posted followed by AlertListRefreshEvent.
 */
package com.calberen.tasks.alert;

import android.os.AsyncTask;

import com.calberen.event.AlertListRefreshEvent;
import com.calberen.event.AppBus;
import com.calberen.event.alert.AlertAddedEvent;
import com.calberen.response.favourites.CustomerActivityResponse;
import com.calberen.service.ServiceLocator;
import com.calberen.service.api.ApiService;

public class AlertAddTask extends AsyncTask<String, Integer, CustomerActivityResponse> {
    /**
     * Passed only to the API call; the response is tagged with alertCategoryId instead.
     */
    int categoryId;
    int productId;
    Long alertCategoryId;
    Long productPrice;
    String alertType;
    /**
     * Echoed onto the response so a listener can match it to the request that caused it.
     */
    int requestId;

    public AlertAddTask(int categoryId, int productId, Long alertCategoryId, Long productPrice, String alertType, int requestId) {
        this.categoryId = categoryId;
        this.productId = productId;
        this.alertCategoryId = alertCategoryId;
        this.alertType = alertType;
        this.productPrice = productPrice;
        this.requestId = requestId;
    }

    @Override
    protected CustomerActivityResponse doInBackground(String... params) {
        return ServiceLocator.getInstance().getService(ApiService.class).addAlert(categoryId, productId, alertCategoryId, productPrice, alertType);

    }

    @Override
    protected void onPostExecute(CustomerActivityResponse customerActivityResponse) {
        super.onPostExecute(customerActivityResponse);
        // A null response posts neither event, so the list is not refreshed on failure.
        if (customerActivityResponse != null) {
            // The category set for listeners is alertCategoryId, not categoryId.
            customerActivityResponse.setCatId(alertCategoryId);
            customerActivityResponse.setProductId(productId);
            customerActivityResponse.setProductPrice(productPrice);
            customerActivityResponse.setAlertType(alertType);
            customerActivityResponse.setRequestId(requestId);
            AppBus.getInstance().post(new AlertAddedEvent(customerActivityResponse));
            AppBus.getInstance().post(new AlertListRefreshEvent());
        }
    }
}
