package com.calberen.service.campaign;

import android.util.Log;

/**
 * Stands in for the campaign (sponsored content) tracking service, which can't be had here: it
 * logs the click-tracking URLs it is given instead of requesting them, and logs campaign events.
 * Found through ServiceLocator.
 */
public class CampaignTracker {

    private static final String TAG = "CampaignTracker";

    public void hitClickTrackingUrl(String url) {
        Log.d(TAG, "click tracking url " + url);
    }

    public void trackClickUrl(String url) {
        hitClickTrackingUrl(url);
    }

    public void hitTrackingUrl(String url) {
        hitClickTrackingUrl(url);
    }

    public void trackClick(String url) {
        hitClickTrackingUrl(url);
    }

    public void trackCampaignEvent(String campaignId, String category, String action, String label) {
        Log.d(TAG, "campaign " + campaignId + " category=" + category + " action=" + action + " label=" + label);
    }

    public void trackGaEvent(String campaignId, String category, String action, String label) {
        trackCampaignEvent(campaignId, category, action, label);
    }

    public void trackClick(String campaignId, String category, String action, String label) {
        trackCampaignEvent(campaignId, category, action, label);
    }

    public void trackCampaignClick(String campaignId, String category, String action, String label) {
        trackCampaignEvent(campaignId, category, action, label);
    }

    public void sendCampaignEvent(String campaignId, String category, String action, String label) {
        trackCampaignEvent(campaignId, category, action, label);
    }

    public void trackCampaign(String campaignId, String category, String action, String label) {
        trackCampaignEvent(campaignId, category, action, label);
    }
}
