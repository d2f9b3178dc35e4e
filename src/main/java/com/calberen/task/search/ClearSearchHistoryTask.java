/*
 * Clears the stored search history on a background thread by looking up SearchHistoryService
 * through the ServiceLocator; it returns nothing and posts no event.
 */
package com.calberen.task.search;

import android.os.AsyncTask;

import com.calberen.service.ServiceLocator;
import com.calberen.service.search.SearchHistoryService;

public class ClearSearchHistoryTask extends AsyncTask {

    @Override
    protected Object doInBackground(Object[] objects) {
        SearchHistoryService searchHistoryService = ServiceLocator.getInstance()
                .getService(SearchHistoryService.class);
        searchHistoryService.clearSearchHistory();
        return null;
    }
}
