/*
 * Deletes the alert for a category and product through the ApiService from ServiceLocator. The
 * response is not acted on and no event is posted.
 */
package com.calberen.tasks.alert;

import android.os.AsyncTask;

import com.calberen.response.favourites.CustomerActivityResponse;
import com.calberen.service.ServiceLocator;
import com.calberen.service.api.ApiService;

public class AlertDeleteTask extends AsyncTask<String, Integer, CustomerActivityResponse> {
    int categoryId;
    int productId;

    public AlertDeleteTask(int categoryId, int productId) {
        this.categoryId = categoryId;
        this.productId = productId;
    }

    @Override
    protected CustomerActivityResponse doInBackground(String... params) {
        return ServiceLocator.getInstance().getService(ApiService.class).deleteAlert(categoryId, productId);

    }

    @Override
    protected void onPostExecute(CustomerActivityResponse customerActivityResponse) {
        super.onPostExecute(customerActivityResponse);
    }
}
