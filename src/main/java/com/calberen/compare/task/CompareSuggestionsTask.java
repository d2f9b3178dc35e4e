/*
 * Fetches comparison suggestions for a compare id and a list of product ids on a background
 * thread, then hands the response to event bus subscribers through deliverResult. The constructor
 * stores both inputs, doInBackground passes them to ApiService, and deliverResult drops responses
 * that carry nothing to show.
 */
package com.calberen.compare.task;

import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.compare.CompareSuggestionsAvailableEvent;
import com.calberen.response.compare.CompareSuggestionsResponse;
import com.calberen.service.api.ApiService;
import com.calberen.task.base.BaseLoadTask;

import java.util.ArrayList;

public class CompareSuggestionsTask extends BaseLoadTask<Void, Void, CompareSuggestionsResponse> {

    ArrayList<Integer> productIds;
    String compareId;
    public  CompareSuggestionsTask(NMobFragmentActivity activity, String compareId, ArrayList<Integer> productIds){
        super(activity);
        this.productIds = productIds;
        this.compareId = compareId;
    }

    protected CompareSuggestionsResponse fetchSuggestions(Void... params) {
        ApiService apiService = new ApiService();
        return apiService.getCompareSuggestions(compareId, productIds);
    }

    @Override
    protected void deliverResult(CompareSuggestionsResponse result){

        // Posts only when the response exists and at least one of its two lists has an entry; for
        // example, empty products with null suggestions posts nothing, so subscribers never see an
        // empty result.
        if(result != null && ((result.products != null && result.products.size() >0) || (result.suggestions != null && result.suggestions.size() > 0))) {
            AppBus.getInstance().postEvent(new CompareSuggestionsAvailableEvent(result));
        }
    }


    @Override
    protected CompareSuggestionsResponse doInBackground(Void... params) {
        return fetchSuggestions(params);
    }
}
