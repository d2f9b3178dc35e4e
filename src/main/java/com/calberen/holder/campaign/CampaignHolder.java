package com.calberen.holder.campaign;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.calberen.response.page.campaign.CampaignData;
import com.calberen.service.ServiceLocator;
import com.calberen.service.campaign.CampaignTracker;
import com.calberen.utils.app.AppUtils;

/**
 * Shows a campaign on its view: the view appears, and a tap on it goes to the campaign's click
 * tracking.
 */
public class CampaignHolder {

    private final View view;

    public CampaignHolder(View view) {
        this.view = view;
    }

    public void bind(final Context context, final CampaignData campaignData) {
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CampaignTracker tracker = ServiceLocator.getInstance().getService(CampaignTracker.class);
                tracker.trackClickUrl(campaignData.getClickTrackingUrl());
                tracker.trackCampaignClick(campaignData.getGoogleCampaignId(), AppUtils.getGaEventCategory((Activity) context),
                        campaignData.getGaActionClick(), null);
            }
        });
    }
}
