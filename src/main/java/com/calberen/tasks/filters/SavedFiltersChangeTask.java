/*
 * Reloads saved searches in the background and pushes their filter ids into the catalog's filters.
 * When asked, it then posts a SavedFiltersChangedEvent on the UI thread.
 */
package com.calberen.tasks.filters;

import android.os.AsyncTask;

import com.calberen.event.AppBus;
import com.calberen.event.catalog.SavedFiltersChangedEvent;
import com.calberen.service.ServiceLocator;
import com.calberen.service.catalog.CatalogService;
import com.calberen.service.catalog.SavedSearchService;

public class SavedFiltersChangeTask extends AsyncTask {

    private boolean notifyOnComplete = false;

    public SavedFiltersChangeTask(boolean notifyOnComplete) {
        this.notifyOnComplete = notifyOnComplete;
    }

    public SavedFiltersChangeTask() {
        this.notifyOnComplete = false;
    }

    @Override
    protected Object doInBackground(Object... params) {
        SavedSearchService savedSearchService =
                ServiceLocator.getInstance().get(SavedSearchService.class);
        // Refresh runs first so that getFilterIds below returns the reloaded ids.
        savedSearchService.refresh();
        CatalogService catalogService = new CatalogService();
        // A new CatalogService is created on each run; only the ids are passed to it.
        catalogService.updateFilters(savedSearchService.getFilterIds());
        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        // Without the flag, the update happens silently and no subscriber is told.
        if (notifyOnComplete) {
            AppBus.getInstance().post(new SavedFiltersChangedEvent());
        }
    }
}
