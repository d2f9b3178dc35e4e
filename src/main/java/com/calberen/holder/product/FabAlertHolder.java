/*
 * Binds the product alert behaviour to a floating action button, where each label also switches
 * the icon between the on and off alert drawables. Every logged action or event is sent a second
 * time under "details-overview"/"fab", with the optional tag appended.
 */
package com.calberen.holder.product;

import android.content.Context;

import com.github.clans.fab.FloatingActionButton;
import com.calberen.R;
import com.calberen.analytics.AnalyticsTracker;
import com.calberen.analytics.EventTracker;
import com.calberen.event.alert.AlertAddedEvent;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.squareup.otto.Subscribe;

public class FabAlertHolder extends ProductAlertHolder {
    FloatingActionButton fab;
    String tag=null;

    public FabAlertHolder(Context context, OverviewSpecProductDetail productDetail, FloatingActionButton fab) {
        super(context, productDetail, fab);
        this.fab = fab;
    }

    @Override
    public void setLabel(String label) {
        if (fab != null) {
            fab.setLabelText(label);
            // Reads alertActive, so callers must update it before setting the label, as each path
            // in the base class does.
            fab.setImageResource((isAlertActive())? R.drawable.ic_action_notif_on:R.drawable.ic_action_notif_off);
        }
    }

    @Override
    protected void logAction(String event, String label) {
        super.logAction(event, label);
        try {
            // With event "details-overview", label "setPriceAlert" and no tag set, the text
            // becomes "action=details-overview:setPriceAlert:null"; tracking failures are
            // swallowed so they cannot interrupt the alert flow.
            EventTracker.trackEvent("details-overview", "fab", new StringBuilder().append("action=").append(event).append(":").append(label).append(":").append(tag).toString(), 1L);
        } catch (Exception e) {
        }
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    protected void logEvent(String eventName, String eventType) {
        // The base logEvent calls logAction, which resolves to this class's override, so one event
        // here reaches both trackers twice over.
        super.logEvent(eventName, eventType);
        try {
            AnalyticsTracker.trackEvent("details-overview", "fab", new StringBuilder().append("action=").append(eventName).append(":").append(eventType).append(":").append(tag).toString());
        } catch (Exception x) {
        }

    }

    @Override
    @Subscribe
    public void onAlertAdded(AlertAddedEvent alertAddedEvent) {
        super.onAlertAdded(alertAddedEvent);
    }
}
