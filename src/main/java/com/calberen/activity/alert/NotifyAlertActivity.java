/*
 * Fills the shared alert list with the user's launch alerts, meaning those stored under "notify"
 * in the alert service, and with suggestions from DefaultAlertDataTask.
 */
package com.calberen.activity.alert;

import android.os.Bundle;

import com.calberen.R;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.event.AlertListRefreshEvent;
import com.calberen.event.alert.LaunchAlertDefaultDataAvailableEvent;
import com.calberen.event.pricealert.PriceAlertDataAvailableEvent;
import com.calberen.response.favourites.PriceAlertProduct;
import com.calberen.tasks.alert.DefaultAlertDataTask;
import com.calberen.tasks.alert.PriceAlertListTask;
import com.squareup.otto.Subscribe;

import java.util.List;

/**
 * The launch ("notify me") alerts screen (activity type 16): the coming products the user waits
 * for, then products suggested for an alert.
 */
public class NotifyAlertActivity extends AlertListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.launch_alerts_title);
    }

    @Override
    protected void loadMine() {
        // With no stored alerts, no request is made and showMine(null) clears the section.
        // Otherwise PriceAlertListTask fetches the product details for them.
        List<PriceAlertProduct> alerts = getAlertService().getAlerts("notify");
        if (alerts.isEmpty()) showMine(null);
        else new PriceAlertListTask(this).execute(alerts);
    }

    @Override
    protected boolean isMine(OverviewSpecProductDetail product) {
        // Checked for each product when the answer arrives, so an alert removed in the meantime is
        // not shown.
        return getAlertService().hasAlert(product.productId, product.categoryId, "notify");
    }

    @Override
    protected void loadSuggested() {
        new DefaultAlertDataTask(this).execute();
    }

    @Override
    protected int mineTitle() {
        return R.string.your_launch_alerts;
    }

    @Subscribe
    public void onAlerts(PriceAlertDataAvailableEvent event) {
        showMine(event.getResponse());
    }

    @Subscribe
    public void onSuggested(LaunchAlertDefaultDataAvailableEvent event) {
        showSuggested(event.getResponse());
    }

    /**
     * Any change to the alert lists reloads the user's section from the stored alerts, while the
     * suggestions stay as they are.
     */
    @Subscribe
    public void onAlertsChanged(AlertListRefreshEvent event) {
        loadMine();
    }
}
