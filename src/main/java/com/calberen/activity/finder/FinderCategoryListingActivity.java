/*
 * A finder listing page. load fetches the listing for the "endPoint" extra, and the base class
 * draws the listing from the event whose URL matches.
 */
package com.calberen.activity.finder;

import com.calberen.event.finder.FinderCategoryListingAvailableEvent;
import com.calberen.finder.tasks.FinderCategoryListingTask;
import com.squareup.otto.Subscribe;

/**
 * A finder listing (activity type 58), fetched from the end point.
 */
public class FinderCategoryListingActivity extends FinderPageActivity {

    String url;

    @Override
    protected void load() {
        url = getIntent().getStringExtra("endPoint");
        new FinderCategoryListingTask(this, url).execute();
    }

    @Subscribe
    public void onListingAvailable(FinderCategoryListingAvailableEvent event) {
        // Listings fetched for other URLs are ignored.
        if (event.getUrl().equals(url)) showPage(event.getListing());
    }
}
