/*
 * Binds a ContentHeader to a section header row: the formatted title, plus a link button that
 * appears only when the header has a nonzero activity type and a non-blank endpoint. Clicking the
 * link logs a "readAll" event, reports campaign clicks when there is campaign data, and opens the
 * endpoint through ActivityUtils.
 */
package com.calberen.holder.content;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.analytics.EventTracker;
import com.calberen.response.page.header.ContentHeader;
import com.calberen.service.ServiceLocator;
import com.calberen.service.campaign.CampaignTracker;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;

public class ContentHeaderViewHolder extends ContentBaseViewHolder {

    @InjectView(R.id.content_header_text)
    TextView contentHeaderTitle;

    @InjectView(R.id.view_all_btn)
    TextView viewAllBtn;

    public ContentHeaderViewHolder(View itemView) {
        super(itemView);
        // Injection must come before setupFonts, which dereferences both injected fields.
        ButterKnife.inject(this, itemView);
        setupFonts();
    }

    private void setupFonts() {
        contentHeaderTitle.setTypeface(FontUtils.getRobotoMediumFont());
        viewAllBtn.setTypeface(FontUtils.getRobotoMediumFont());
    }

    public void bindHeader(final Context context, final ContentHeader header) {
        if (header == null) return;
        contentHeaderTitle.setText(StringUtils.formatSpecialChars(header.getHeaderTitle()));
        // An activity type of 0, or an endpoint that is null or only spaces, hides the button
        // without setting a listener, so a listener from an earlier bind stays attached to the
        // hidden view.
        if (header.getActivityType() != 0 && header.getEndPoint() != null && !header.getEndPoint().trim().isEmpty()) {
            viewAllBtn.setVisibility(View.VISIBLE);
            // Uses the header's link text when it is not empty, and otherwise the string resource
            // 2131689999.
            viewAllBtn.setText(StringUtils.isNotEmpty(header.getLinkText())
                    ? StringUtils.formatSpecialChars(header.getLinkText()) : context.getResources().getString(2131689999));
            viewAllBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The casts here require the context to be an Activity.
                    EventTracker.trackEvent(AppUtils.getGaEventCategory((Activity) context), header.getHeaderTitle(), "readAll", 1L);
                    if (header.getCampaignData() != null) {
                        CampaignTracker campaignTracker = ServiceLocator.getInstance().getService(CampaignTracker.class);
                        campaignTracker.hitTrackingUrl(header.getCampaignData().getClickTrackingUrl());
                        campaignTracker.trackCampaignEvent(header.getCampaignData().getGoogleCampaignId(), AppUtils.getGaEventCategory((Activity) context),
                                header.getCampaignData().getGaActionClick(), null);
                    }

                    ActivityUtils.loadActivityByTypeWithAnimation(header.getActivityType(), header.getEndPoint(), header.getTabParam(), header.getExtraParam(), context);
                }
            });
        } else {
            viewAllBtn.setVisibility(View.GONE);
        }
    }
}
