/*
 * Reads the most recent search from local history in the background and announces it on the app
 * bus. doInBackground asks SearchHistoryService, obtained from the ServiceLocator, for the last
 * search. onPostExecute passes the result to deliverLastSearch.
 */
package com.calberen.task.search;

import android.os.AsyncTask;

import com.calberen.event.AppBus;
import com.calberen.event.search.LastSearchAvailableEvent;
import com.calberen.response.LastSearchResponse;
import com.calberen.service.ServiceLocator;
import com.calberen.service.search.SearchHistoryService;

public class LastSearchTask extends AsyncTask<Void, Void, LastSearchResponse> {

    public LastSearchTask() {
    }

    @Override
    protected LastSearchResponse doInBackground(Void... voids) {
        return fetchLastSearch(voids);
    }

    @Override
    protected void onPostExecute(LastSearchResponse lastSearchResponse) {
        deliverLastSearch(lastSearchResponse);
    }

    protected LastSearchResponse fetchLastSearch(Void... voids) {

        SearchHistoryService searchHistoryService = ServiceLocator.getInstance()
                .getService(SearchHistoryService.class);

        return searchHistoryService.getLastSearch();


    }

    /**
     * Calls AsyncTask's default onPostExecute first. It then posts a LastSearchAvailableEvent only
     * when a last search exists, so a null result produces no event.
     */
    protected void deliverLastSearch(LastSearchResponse response) {
        super.onPostExecute(response);

        if (response != null) {
            AppBus.getInstance()
                    .post(new LastSearchAvailableEvent(
                            response));
        }


    }
}
