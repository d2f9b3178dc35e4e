/*
 * Loads one collection through CollectionDetailTask and redraws it each time a
 * CollectionDetailPageAvailableEvent for it arrives on the app bus. The id from the "endPoint"
 * extra is kept so that every request asks for the same collection. The first request has no
 * filter, and later ones use the filter the view reports. The same id also lets the page ignore
 * replies for other collections. Each redraw recycles the products of the view it replaces and
 * puts a new CollectionDetailView into the single scroll view.
 */
package com.calberen.activity.collections;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;

import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.collections.CollectionDetailPageAvailableEvent;
import com.calberen.response.page.collections.detail.CollectionDetailDto;
import com.calberen.tasks.collections.CollectionDetailTask;
import com.calberen.view.collections.CollectionDetailView;
import com.squareup.otto.Subscribe;

/**
 * A collection (activity type 35), drawn by CollectionDetailView: its filter and its products; a
 * filter chosen loads the collection again with it, and a product opens its page.
 */
public class CollectionDetailActivity extends NMobFragmentActivity implements CollectionDetailView.FilterListener {

    String collectionId;
    ScrollView scroll;
    CollectionDetailView detailView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scroll = new ScrollView(this);
        setContentView(scroll);
        collectionId = getIntent().getStringExtra("endPoint");
        // Registering before the task starts means a reply that comes back quickly still finds
        // this page subscribed.
        AppBus.getInstance().register(this);
        new CollectionDetailTask(this, collectionId, null).execute();
    }

    @Override
    protected void onDestroy() {
        AppBus.getInstance().unregister(this);
        if (detailView != null) detailView.recycleProducts();
        super.onDestroy();
    }

    @Override
    public void onFilterSelected(String filterName) {
        new CollectionDetailTask(this, collectionId, filterName).execute();
    }

    @Subscribe
    public void onCollectionAvailable(CollectionDetailPageAvailableEvent event) {
        CollectionDetailDto collection = event.getPage().getCollectionDetail();
        // AppBus is one instance for the whole app, so the reply for another open collection page
        // reaches this one too; the id check drops it.
        if (!TextUtils.equals(event.getCollectionId(), collectionId) || collection == null) return;
        if (collection.getTitle() != null) setTitle(collection.getTitle());
        if (detailView != null) detailView.recycleProducts();
        detailView = new CollectionDetailView(this, scroll, collection);
        detailView.setFilterListener(this);
        View root = detailView.getRootView();
        // A ScrollView holds a single child, so the previous view is removed before the new root
        // goes in.
        scroll.removeAllViews();
        scroll.addView(root);
    }
}
