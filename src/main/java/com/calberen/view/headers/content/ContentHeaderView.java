/*
 * Builds one content header: it picks a layout from the header's view type, inflates it, binds its
 * views and applies product-theme spacing. It then fills the details container with one
 * ContentItemView per header item and wires a view-all button. Clicks on an item or on view-all
 * log analytics and campaign events, then open a screen through ActivityUtils. All the work
 * happens once, from the constructor, and getHeaderView returns null whenever the inflater or
 * header is missing or the view type is unsupported.
 */
package com.calberen.view.headers.content;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.calberen.R;
import com.calberen.analytics.AnalyticsTracker;
import com.calberen.analytics.EventTracker;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.activity.product.ProductDetailActivity;
import com.calberen.response.page.header.ContentHeader;
import com.calberen.response.page.header.item.ContentHeaderItem;
import com.calberen.service.ServiceLocator;
import com.calberen.service.campaign.CampaignTracker;
import com.calberen.ui.DensityUtils;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.view.headers.content.base.BaseContentHeaderView;

public class ContentHeaderView extends BaseContentHeaderView {

    @InjectView(R.id.content_header_title)
    TextView contentHeaderTitle;
    @InjectView(R.id.content_details_container)
    LinearLayout contentDetailsContainer;
    @InjectView(R.id.view_all_btn)
    TextView viewAllBtn;
    /**
     * Null when the inflated layout has no divider, so code must check before using it.
     */
    @Optional
    @InjectView(R.id.content_title_divider_view)
    View contentTitleDividerView;
    @InjectView(R.id.title_container)
    LinearLayout titleContainer;

    /**
     * Root of the inflated layout; stays null when binding bails out early.
     */
    private View rootView = null;
    /**
     * Selects the NLP analytics category for item clicks.
     */
    private boolean nlpEnabled = false;
    private ContentHeader contentHeader = null;

    public ContentHeaderView(Context context, ViewGroup parent, ContentHeader contentHeader, boolean nlpEnabled) {
        super(context);
        this.contentHeader = contentHeader;
        this.nlpEnabled = nlpEnabled;
        // Runs last so bindView sees the header and flag assigned above.
        bindView(parent);
    }

    // Layout resource for the given view type; 0 when the type is not supported
    private int getLayoutForViewType(int viewType) {
        // Types 1 and 6 share one layout and type 2 has another; any other type returns 0, which
        // bindView treats as unsupported.
        if (viewType == 1) {
            return 2131427471;
        } else if (viewType == 2) {
            return 2131427473;
        } else if (viewType == 6) {
            return 2131427471;
        }
        return 0;
    }

    private void bindView(ViewGroup parent) {

        if (getInflater() != null && contentHeader != null) {
            int layoutId = getLayoutForViewType(contentHeader.getViewType());
            // An unsupported type leaves rootView null, so the parent gets no header view.
            if (layoutId < 1) {
                return;
            }
            rootView = getInflater().inflate(layoutId, parent, false);
            // Injection must follow inflation, since every field below is read from rootView.
            ButterKnife.inject(this, rootView);

            // Product-theme spacing, with padding8 as 8dp: type 2 gets an 8dp left inset on the
            // details and 16dp bottom padding on the root, while types 1 and 6 get 8dp bottom
            // padding; the cast requires the title container's parent to be a LinearLayout.
            if (contentHeader.isProductTheme()) {
                ((LinearLayout.LayoutParams) titleContainer.getLayoutParams()).topMargin = (int) DensityUtils.dpToPx(16.0F, getContext());
                contentHeaderTitle.setPadding((int) DensityUtils.dpToPx(8.0F, getContext()), 0, 0, 0);
                int padding8 = (int) DensityUtils.dpToPx(8.0F, getContext());
                if (contentHeader.getViewType() == 2) {
                    contentDetailsContainer.setPadding(padding8, 0, 0, 0);
                    rootView.setPadding(0, 0, 0, padding8 * 2);
                } else if (contentHeader.getViewType() == 1 || contentHeader.getViewType() == 6) {
                    rootView.setPadding(0, 0, 0, padding8);
                }
            }
            contentHeaderTitle.setTypeface(FontUtils.getRobotoMediumFont());
            viewAllBtn.setTypeface(FontUtils.getRobotoMediumFont());

            contentHeaderTitle.setText(StringUtils.formatSpecialChars(contentHeader.getHeaderTitle()));


            // The divider shows only for type 6 without the product theme, and only if the layout
            // has one.
            if (contentTitleDividerView != null && contentHeader.getViewType() == 6 && !contentHeader.isProductTheme()) {
                contentTitleDividerView.setVisibility(View.VISIBLE);
            }

            // Empties the container so it holds only the item views added below.
            contentDetailsContainer.removeAllViews();

            if (contentHeader.getHeaderItems() != null && contentHeader.getHeaderItems().size() > 0) {
                for (int i = 0; i < contentHeader.getHeaderItems().size(); i++) {

                    final ContentHeaderItem item = contentHeader.getHeaderItems().get(i);

                    // Each item gets its index and the item count so ContentItemView can pick a
                    // first-item layout and hide the last divider.
                    final ContentItemView itemView = new ContentItemView(getContext(), contentDetailsContainer, contentHeader.getHeaderItems().get(i), i, contentHeader.getHeaderItems().size(), contentHeader.getViewType());

                    // A null item or a missing inflater yields no view, and that item is skipped.
                    if (itemView.getHeaderView() != null) {
                        contentDetailsContainer.addView(itemView.getHeaderView());


                        itemView.getHeaderView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // NLP pages log under NLP, a ProductDetailActivity host logs under
                                // details-overview with its event label, and anything else logs
                                // under the page title and header title; any exception here is
                                // swallowed so a tracking failure never blocks the navigation
                                // below.
                                try {
                                    if (nlpEnabled) {
                                        EventTracker.trackEvent("NLP", "content", item.getHeaderItemTitle(), 1L);
                                        AnalyticsTracker.logEvent("NLP", "content", item.headerItemTitle);
                                    } else if (getContext() instanceof ProductDetailActivity) {
                                        EventTracker.trackEvent("details-overview", "stories" + ":" + item.getHeaderItemTitle(), ((ProductDetailActivity) getContext()).getEventLabel(), 1L);
                                    } else {
                                        EventTracker.trackEvent(getTitle(), contentHeader.getHeaderTitle(), item.getHeaderItemTitle(), 1L);
                                    }

                                    // Campaign items also report their click-tracking URL and a GA
                                    // event; getContext() must be an Activity for the category
                                    // lookup.
                                    if (item.getCampaignData() != null) {
                                        CampaignTracker campaignTracker = ServiceLocator.getInstance().getService(CampaignTracker.class);
                                        campaignTracker.trackClickUrl(item.getCampaignData().getClickTrackingUrl());
                                        campaignTracker.trackGaEvent(item.getCampaignData().getGoogleCampaignId(), AppUtils.getGaEventCategory((Activity) getContext()), item.getCampaignData().getGaActionClick(), null);
                                    }
                                } catch (Exception ignored) {
                                }
                                Bundle transitionBundle = null;

                                // Only activity type 8 asks for a shared-image transition;
                                // buildTransitionBundle may still return null, which opens the
                                // screen without one.
                                if(item.getActivityType()== 8) {
                                    transitionBundle = itemView.buildTransitionBundle((NMobFragmentActivity) getContext(), item);
                                }
                                ActivityUtils.loadActivityByTypeWithAnimation(item.getActivityType(), item.getDetailApiEndPoint(), item.getTabParam(), item.getExtraParam(), getContext(), transitionBundle);

                            }
                        });
                    }
                }
            }

            // View-all is hidden when the header has no target: activity type 0, or a null or
            // blank endpoint.
            if (contentHeader.getActivityType() == 0 || contentHeader.getEndPoint() == null || contentHeader.getEndPoint().trim().isEmpty()) {

                viewAllBtn.setVisibility(View.GONE);
            } else {
                // Uses the header's link text when it is non-empty, else a default string
                // resource.
                viewAllBtn.setText(StringUtils.isNotEmpty(contentHeader.getLinkText()) ? StringUtils.formatSpecialChars(contentHeader.getLinkText()) : getContext().getResources().getString(2131689999));

                viewAllBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Logs a readAll event under the page and header titles, reports campaign
                        // data when present, then opens the header's endpoint.
                        EventTracker.trackEvent(getTitle(), contentHeader.getHeaderTitle(), "readAll", 1L);
                        if (contentHeader.getCampaignData() != null) {
                            CampaignTracker campaignTracker = ServiceLocator.getInstance().getService(CampaignTracker.class);
                            campaignTracker.trackClickUrl(contentHeader.getCampaignData().getClickTrackingUrl());
                            campaignTracker.trackGaEvent(contentHeader.getCampaignData().getGoogleCampaignId(), AppUtils.getGaEventCategory((Activity) getContext()), contentHeader.getCampaignData().getGaActionClick(), null);
                        }
                        ActivityUtils.loadActivityByTypeWithAnimation(contentHeader.getActivityType(), contentHeader.getEndPoint(), contentHeader.getTabParam(), contentHeader.getExtraParam(), getContext());
                    }
                });
            }
        }

    }


    /**
     * Null when binding did not complete; callers must check.
     */
    @Override
    public View getHeaderView() {
        return rootView;
    }
}
