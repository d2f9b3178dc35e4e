/*
 * Reads the saved filters from SavedSearchService on a background thread. On the UI thread it
 * posts them as a SavedFiltersAvailaleEvent, but only when a response was returned.
 */
package com.calberen.tasks.filters;

import android.os.AsyncTask;

import com.calberen.event.AppBus;
import com.calberen.event.catalog.SavedFiltersAvailaleEvent;
import com.calberen.response.catalog.saved.SavedFilterResponse;
import com.calberen.service.ServiceLocator;
import com.calberen.service.catalog.SavedSearchService;

public class SavedFiltersTask extends AsyncTask<Void, Void, SavedFilterResponse> {


    @Override
    protected SavedFilterResponse doInBackground(Void... params) {

        SavedFilterResponse savedFilterResponse = null;

        SavedSearchService savedSearchService =
                ServiceLocator.getInstance().get(SavedSearchService.class);
        // The service is looked up through ServiceLocator, so this shares the same
        // SavedSearchService instance that the other filter tasks use.
        savedFilterResponse = savedSearchService.savedFilters();
        return savedFilterResponse;
    }

    protected void publishSavedFilters(SavedFilterResponse savedFilterResponse) {
        super.onPostExecute(savedFilterResponse);

        // A null response posts nothing, so subscribers get no event at all when the load fails.
        if(savedFilterResponse != null) {
            AppBus.getInstance().post(new SavedFiltersAvailaleEvent(savedFilterResponse));
        }

    }

    @Override
    protected void onPostExecute(SavedFilterResponse savedFilterResponse) {
        // Delegates so that publishSavedFilters also holds the posting logic for this task.
        publishSavedFilters(savedFilterResponse);
    }
}
