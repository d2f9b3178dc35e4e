package com.calberen.activity.deal;

import com.calberen.event.deal.DealItemsAvailableEvent;
import com.calberen.event.deal.DealTabAvailableEvent;
import com.squareup.otto.Subscribe;

/**
 * A deals page (activity type 4), opened at its end point, shown as DealLandingActivity shows it.
 * The bus finds only the subscriber methods a class declares itself, so they are declared here
 * again.
 */
public class DealActivity extends DealLandingActivity {

    @Subscribe
    @Override
    public void onTabAvailable(DealTabAvailableEvent event) {
        super.onTabAvailable(event);
    }

    @Subscribe
    @Override
    public void onDealsAvailable(DealItemsAvailableEvent event) {
        super.onDealsAvailable(event);
    }
}
