/*
 * Fetches search suggestions for a typed query in the background and posts them with the query
 * attached, so listeners can match each reply to the text that produced it.
 */
package com.calberen.task.search;

import android.content.Context;

import com.calberen.event.AppBus;
import com.calberen.event.search.AutoSuggestOptionsAvailableEvent;
import com.calberen.response.autosuggest.AutoSuggestResponse;
import com.calberen.service.api.ApiService;
import com.calberen.task.base.BaseLoadTask;
import com.calberen.utils.StringUtils;

public class AutoSuggestTask extends
        BaseLoadTask<Void, Void, AutoSuggestResponse> {

    private String query;

    public AutoSuggestTask(Context context, String query) {
        super(context);
        this.query = query;

    }

    /**
     * A query that StringUtils reports as empty skips the network call and yields null.
     */
    protected AutoSuggestResponse fetchSuggestions(Void... voids) {
        if (StringUtils.isNotEmpty(query)) {
            ApiService apiService = new ApiService();
            return apiService.getAutoSuggestions(query);
        }
        return null;
    }

    @Override
    protected void deliverResult(AutoSuggestResponse response) {

        AppBus.getInstance().post(
                new AutoSuggestOptionsAvailableEvent(query, response));
    }

    @Override
    protected AutoSuggestResponse doInBackground(Void... voids) {
        return fetchSuggestions(voids);
    }
}
