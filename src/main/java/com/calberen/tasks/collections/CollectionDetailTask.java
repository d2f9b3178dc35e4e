/*
 * Loads one collection's detail page, identified by id and slug, and posts it on the app bus.
 * BaseLoadTask shows loading first and, on a null page, no-data or retry instead of posting.
 */
package com.calberen.tasks.collections;

import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.collections.CollectionDetailPageAvailableEvent;
import com.calberen.response.page.collections.detail.CollectionDetailPageDto;
import com.calberen.service.api.ApiService;
import com.calberen.task.base.BaseLoadTask;

public class CollectionDetailTask extends BaseLoadTask<Void, Void, CollectionDetailPageDto>{

    /**
     * Both values are passed unchanged to the API, so either may be left null if the endpoint
     * accepts the other alone.
     */
    private String collectionId = null;
    private String collectionSlug = null;

    public CollectionDetailTask(NMobFragmentActivity activity, String collectionId, String collectionSlug) {
        super(activity);
        this.collectionId = collectionId;
        this.collectionSlug = collectionSlug;
    }

    @Override
    protected CollectionDetailPageDto doInBackground(Void... aVoid) {

        CollectionDetailPageDto collectionDetailPageDto = null;
        ApiService collectionDetailService = new ApiService();
        // Runs on the background thread; a null return skips deliverResult.
        collectionDetailPageDto = collectionDetailService.collectionDetail(collectionId, collectionSlug);
        return collectionDetailPageDto;
    }

    @Override
    protected void deliverResult(CollectionDetailPageDto collectionDetailPageDto){
        // The event carries collectionId rather than the slug, so a task built with only a slug
        // posts a null id.
        AppBus.getInstance().post(new CollectionDetailPageAvailableEvent(collectionId, collectionDetailPageDto));
    }

}
