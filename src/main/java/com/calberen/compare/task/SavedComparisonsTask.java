/*
 * Reads the user's recent comparisons in the background from the CompareService held by the
 * ServiceLocator, and on the main thread forwards them through deliverResult to the event bus.
 */
package com.calberen.compare.task;

import android.os.AsyncTask;

import com.calberen.event.AppBus;
import com.calberen.event.compare.SavedComparisonsAvailableEvent;
import com.calberen.response.compare.saved.RecentComparisonResponse;
import com.calberen.service.ServiceLocator;
import com.calberen.service.compare.CompareService;

/**
 * Fetches comparisons saved by the user
 */

public class SavedComparisonsTask extends AsyncTask<Void, Void, RecentComparisonResponse> {


    protected RecentComparisonResponse fetchSavedComparisons(Void... params) {
        CompareService compareService = ServiceLocator.getInstance().getService(CompareService.class);
        return compareService.getRecentComparisons();
    }

    protected void deliverResult(RecentComparisonResponse result){
        // Runs AsyncTask's own onPostExecute before posting.
        super.onPostExecute(result);

        // A null response is dropped, so subscribers of SavedComparisonsAvailableEvent only
        // receive a non-null response.
        if(result != null) {
            AppBus.getInstance().postEvent(new SavedComparisonsAvailableEvent(result));
        }
    }

    @Override
    protected RecentComparisonResponse doInBackground(Void... params) {
        return fetchSavedComparisons(params);
    }


    @Override
    protected void onPostExecute(RecentComparisonResponse result) {
        deliverResult(result);
    }
}
