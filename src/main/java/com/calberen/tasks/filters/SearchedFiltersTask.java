/*
 * Reads the searched filters from SavedSearchService on a background thread. On the UI thread it
 * posts them as a SearchedFiltersAvailaleEvent when the response is non-null; a null response
 * produces no event.
 */
package com.calberen.tasks.filters;

import android.os.AsyncTask;

import com.calberen.event.AppBus;
import com.calberen.event.catalog.SearchedFiltersAvailaleEvent;
import com.calberen.response.catalog.searched.SearchedFilterResponse;
import com.calberen.service.ServiceLocator;
import com.calberen.service.catalog.SavedSearchService;

public class SearchedFiltersTask extends AsyncTask<Void, Void, SearchedFilterResponse> {


    @Override
    protected SearchedFilterResponse doInBackground(Void... params) {

        SearchedFilterResponse searchedFilterResponse = null;

        SavedSearchService savedSearchService =
                ServiceLocator.getInstance().get(SavedSearchService.class);
        // Uses the same service instance from ServiceLocator as the saved-filter tasks, but asks
        // it for searched filters instead.
        searchedFilterResponse = savedSearchService.searchedFilters();
        return searchedFilterResponse;
    }

    protected void publishSearchedFilters(SearchedFilterResponse searchedFilterResponse) {
        super.onPostExecute(searchedFilterResponse);

        if(searchedFilterResponse != null) {
            // Skipped for null, so a failed load is visible to subscribers only as a missing
            // event.
            AppBus.getInstance().post(new SearchedFiltersAvailaleEvent(searchedFilterResponse));
        }
    }

    @Override
    protected void onPostExecute(SearchedFilterResponse searchedFilterResponse) {
        // All UI-thread handling goes through publishSearchedFilters.
        publishSearchedFilters(searchedFilterResponse);
    }
}
