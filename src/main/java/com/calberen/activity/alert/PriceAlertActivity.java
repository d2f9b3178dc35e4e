/*
 * Fills the shared alert list with the user's price alerts, meaning those stored under
 * "pricealert" in the alert service, and with suggestions from DefaultPriceAlertDataTask.
 */
package com.calberen.activity.alert;

import android.os.Bundle;

import com.calberen.R;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.event.AlertListRefreshEvent;
import com.calberen.event.pricealert.PriceAlertDataAvailableEvent;
import com.calberen.event.pricealert.PriceAlertDefaultDataAvailableEvent;
import com.calberen.response.favourites.PriceAlertProduct;
import com.calberen.tasks.alert.DefaultPriceAlertDataTask;
import com.calberen.tasks.alert.PriceAlertListTask;
import com.squareup.otto.Subscribe;

import java.util.List;

/**
 * The price-drop alerts screen (activity type 15): the products the user watches for a lower
 * price, then products suggested for an alert.
 */
public class PriceAlertActivity extends AlertListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.price_alerts_title);
    }

    @Override
    protected void loadMine() {
        // An empty store skips the request, and showMine(null) leaves the section and its title
        // out. Otherwise PriceAlertListTask loads the products' details.
        List<PriceAlertProduct> alerts = getAlertService().getAlerts("pricealert");
        if (alerts.isEmpty()) showMine(null);
        else new PriceAlertListTask(this).execute(alerts);
    }

    @Override
    protected boolean isMine(OverviewSpecProductDetail product) {
        // Filters the answer against the store at arrival time, dropping products whose price
        // alert was removed while the task ran.
        return getAlertService().hasAlert(product.productId, product.categoryId, "pricealert");
    }

    @Override
    protected void loadSuggested() {
        new DefaultPriceAlertDataTask(this).execute();
    }

    @Override
    protected int mineTitle() {
        return R.string.your_price_alerts;
    }

    /**
     * The launch alert screen subscribes to this same event type, because both screens use
     * PriceAlertListTask.
     */
    @Subscribe
    public void onAlerts(PriceAlertDataAvailableEvent event) {
        showMine(event.getResponse());
    }

    @Subscribe
    public void onSuggested(PriceAlertDefaultDataAvailableEvent event) {
        showSuggested(event.getResponse());
    }

    @Subscribe
    public void onAlertsChanged(AlertListRefreshEvent event) {
        // Only the user's section is reloaded after an alert change; the suggestions are not
        // requested again.
        loadMine();
    }
}
