/*
 * Fetches popular comparisons for an optional category as a plain AsyncTask: doInBackground calls
 * ApiService with the stored category id, and onPostExecute, which AsyncTask runs on the main
 * thread, passes the result to deliverResult for posting on the event bus.
 */
package com.calberen.compare.task;

import android.os.AsyncTask;

import com.calberen.event.AppBus;
import com.calberen.event.compare.PopularCompareResponseAvailableEvent;
import com.calberen.response.compare.CompareTabFragmentResponse;
import com.calberen.service.api.ApiService;

/**
 * Fetches the popular comparisons
 */

public class PopularCompareTask  extends AsyncTask<Void, Void, CompareTabFragmentResponse> {
    /**
     * Stays null when the constructor receives null, and is then passed to the API as null.
     */
    String categoryId=null;

    public PopularCompareTask(String categoryId) {
        this.categoryId = categoryId;
    }


    /**
     * Hits the server and fetches the popular comparisons
     * @return Popular compare response
     */
    protected CompareTabFragmentResponse fetchPopularCompares(Void... params){
        ApiService apiService = new ApiService();

        return apiService.getPopularCompares(categoryId);
    }


    protected void deliverResult(CompareTabFragmentResponse result){
        try {
            // Posts even a null response; exceptions from posting are printed so they do not
            // escape onPostExecute.
            AppBus.getInstance().postEvent(new PopularCompareResponseAvailableEvent(result));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected CompareTabFragmentResponse doInBackground(Void... params) {
        return fetchPopularCompares(params);
    }

    @Override
    protected void onPostExecute(CompareTabFragmentResponse compareTabFragmentResponse) {
        deliverResult(compareTabFragmentResponse);
    }
}
