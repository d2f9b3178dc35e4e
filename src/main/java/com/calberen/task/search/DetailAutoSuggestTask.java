/*
 * Loads detailed autosuggest data for a query in the background and posts it on the app bus
 * together with that query. doInBackground delegates to fetchDetailSuggestions, which calls
 * ApiService with no empty-query check. The result then goes to the BaseLoadTask deliverResult
 * hook.
 */
package com.calberen.task.search;

import android.util.Log;

import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.search.DetailAutoSuggestDataAvailableEvent;
import com.calberen.response.autosuggest.DetailAutoSuggestResponse;
import com.calberen.service.api.ApiService;
import com.calberen.task.base.BaseLoadTask;

public class DetailAutoSuggestTask extends BaseLoadTask<Void, Void, DetailAutoSuggestResponse> {

    private String query;

    public DetailAutoSuggestTask(NMobFragmentActivity context, String query) {

        super(context);
        this.query = query;
    }

    protected DetailAutoSuggestResponse fetchDetailSuggestions(Void... voids) {
        ApiService service = new ApiService();
        return service.getDetailAutoSuggestions(query);
    }

    @Override
    protected void deliverResult(DetailAutoSuggestResponse detailAutoSuggestResponse) {

        try {
            AppBus.getInstance().post(new DetailAutoSuggestDataAvailableEvent(detailAutoSuggestResponse, query));
        } catch (Exception e) {
            Log.e("appbus", "Unable to post app bus SearchPageDownloadTask", e);
        }
    }

    @Override
    protected DetailAutoSuggestResponse doInBackground(Void... voids) {
        return fetchDetailSuggestions(voids);
    }
}
