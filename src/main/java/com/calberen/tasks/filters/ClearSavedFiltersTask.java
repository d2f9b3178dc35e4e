/*
 * Clears the stored saved searches on a background thread, without reporting completion to anyone.
 */
package com.calberen.tasks.filters;

import android.os.AsyncTask;

import com.calberen.service.ServiceLocator;
import com.calberen.service.catalog.SavedSearchService;

public class ClearSavedFiltersTask extends AsyncTask {

    private boolean pending = false;

    public ClearSavedFiltersTask() {
    }

    @Override
    protected Object doInBackground(Object... params) {
        SavedSearchService savedSearchService =
                ServiceLocator.getInstance().get(SavedSearchService.class);
        // The work is done here with no onPostExecute, so callers get no event when the clear
        // finishes.
        savedSearchService.clear();
        return null;
    }
}
