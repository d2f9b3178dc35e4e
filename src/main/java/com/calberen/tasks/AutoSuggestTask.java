/*
 * Fetches product auto-suggestions for a query and category through a new ApiService off the main
 * thread. It then posts the products to AppBus as a ProductSearchResultsAvailableEvent.
 */
package com.calberen.tasks;

import android.os.AsyncTask;
import android.util.Log;

import com.calberen.event.AppBus;
import com.calberen.event.ProductSearchResultsAvailableEvent;
import com.calberen.response.autosuggest.AutoSuggestResponse;
import com.calberen.service.api.ApiService;

public class AutoSuggestTask extends AsyncTask<Void, Void, AutoSuggestResponse> {

    private String category;
    private String query;

    public AutoSuggestTask(String query, String category) {
        this.category = category;
        this.query = query;
    }

    @Override
    protected AutoSuggestResponse doInBackground(Void... params) {
        ApiService apiService = new ApiService();
        return apiService.getAutoSuggestions(query, category);
    }

    @Override
    protected void onPostExecute(AutoSuggestResponse autoSuggestResponse) {
        // A null response throws when products is read; the catch logs it, so no event is posted
        // in that case.
        try {
            AppBus.getInstance().post(new ProductSearchResultsAvailableEvent(autoSuggestResponse.products));
        } catch (Exception e) {
            Log.e("appbus", "Unable to post app bus DealerSubCitySearchSuggestionTask", e);
        }
    }
}
