/*
 * Fetches a notification's landing page with NotificationLandingPageTask and shows it as a
 * scrolling column of text rows. onCreate builds the empty column, registers on the bus and starts
 * the task. onPage then fills the column through the row helper, and each product row opens that
 * product's page.
 */
package com.calberen.activity.notification;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.notification.NotificationLandingPageDataAvailableEvent;
import com.calberen.notification.landing.NotificationLandingPageTask;
import com.calberen.response.notification.notification_landing_page.NotificationPageDTO;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.StringUtils;
import com.squareup.otto.Subscribe;

/**
 * The page a notification opens (activity type 24; the page's id is the "endPoint" extra): its
 * title, text and products, each opening its product page.
 */
public class NotificationLandingPageActivity extends NMobFragmentActivity {

    LinearLayout rows;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScrollView scroll = new ScrollView(this);
        rows = new LinearLayout(this);
        rows.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(rows);
        setContentView(scroll);
        AppBus.getInstance().register(this);
        new NotificationLandingPageTask(this, getIntent().getStringExtra("endPoint")).execute();
    }

    @Override
    protected void onDestroy() {
        AppBus.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Appends a padded row at the given text size in sp and returns it, so the caller can attach a
     * click listener.
     */
    private TextView row(CharSequence text, float size) {
        TextView row = new TextView(this);
        row.setText(text);
        row.setTextSize(size);
        row.setPadding(32, 16, 32, 16);
        rows.addView(row);
        return row;
    }

    @Subscribe
    public void onPage(NotificationLandingPageDataAvailableEvent event) {
        NotificationPageDTO page = event.getResponse();
        // Removed first, so a repeated page event replaces the rows instead of adding to them.
        rows.removeAllViews();
        // The title appears both as the window title and as the first row, at 20 sp.
        setTitle(page.getTitle());
        row(page.getTitle(), 20);
        if (page.getText() != null) row(StringUtils.formatSpecialChars(page.getText()), 14);
        // Without products, the page ends after the title and text.
        if (page.getProducts() == null) return;
        for (final OverviewSpecProductDetail product : page.getProducts()) {
            // The price appears only when above zero. With latestPrice 0 the row is just the name;
            // otherwise " - " and the rupee amount follow the name.
            String price = product.latestPrice > 0 ? " - " + StringUtils.displayNumberInRupeesWithoutColor(String.valueOf(product.latestPrice)) : "";
            row(product.getNameToDisplay() + price, 16).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens activity type 3 with the product's endPoint.
                    ActivityUtils.loadActivityByTypeWithAnimation(3, product.endPoint, null, NotificationLandingPageActivity.this);
                }
            });
        }
    }
}
