/*
 * Loads the collections home page through ApiService and posts it as a
 * CollectionsDataAvailableEvent. BaseLoadTask handles the loading indicator and the no-data or
 * retry states when the page is null.
 */
package com.calberen.tasks.collections;

import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.collections.CollectionsDataAvailableEvent;
import com.calberen.response.page.collections.home.CollectionsPageDto;
import com.calberen.service.api.ApiService;
import com.calberen.task.base.BaseLoadTask;

public class CollectionsTask extends BaseLoadTask<Void, Void, CollectionsPageDto>{

    public CollectionsTask(NMobFragmentActivity activity) {
        super(activity);
    }

    @Override
    protected CollectionsPageDto doInBackground(Void... voids) {

        CollectionsPageDto collectionsPageDto = null;
        ApiService collectionService = new ApiService();
        // A null page here makes BaseLoadTask show no-data or retry instead of posting.
        collectionsPageDto = collectionService.collections();
        return collectionsPageDto;
    }

    @Override
    protected void deliverResult(CollectionsPageDto collectionsPageDto){
        // Only called with a non-null page.
        AppBus.getInstance().post(new CollectionsDataAvailableEvent(collectionsPageDto));
    }

}
