/*
 * Builds a content header that shows its items in an expandable list instead of one view per item.
 * It inflates a single layout, applies product-theme spacing and sets the title and view-all text.
 * It then configures CustomExpandableGridList with a HeaderItemAdapter over the header items. Item
 * clicks log analytics and campaign events before opening the item's screen; the view-all button
 * does the same for the header's endpoint, or is hidden when there is none. Binding runs once,
 * from the constructor, and getHeaderView stays null when the inflater or header is missing.
 */
package com.calberen.view.headers.content;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.analytics.AnalyticsTracker;
import com.calberen.analytics.EventTracker;
import com.calberen.activity.product.ProductDetailActivity;
import com.calberen.adapter.headers.HeaderItemAdapter;
import com.calberen.response.page.header.ContentHeader;
import com.calberen.response.page.header.item.ContentHeaderItem;
import com.calberen.service.ServiceLocator;
import com.calberen.service.campaign.CampaignTracker;
import com.calberen.ui.DensityUtils;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.view.CustomExpandableGridList;
import com.calberen.view.headers.content.base.BaseContentHeaderView;

public class ContentVerticalHeaderView extends BaseContentHeaderView {
    @InjectView(R.id.content_headers_list_view)
    CustomExpandableGridList contentHeadersListView;
    @InjectView(R.id.view_all_btn)
    TextView viewAllBtn;
    @InjectView(R.id.content_header_title)
    TextView contentHeaderTitle;
    @InjectView(R.id.title_container)
    RelativeLayout titleContainer;


    /**
     * Null until inflation succeeds; bindView uses it as the signal to stop.
     */
    private View rootView = null;
    private boolean nlpEnabled = false;
    private ContentHeader contentHeader = null;

    public ContentVerticalHeaderView(Context context, ViewGroup parent, ContentHeader contentHeader, boolean nlpEnabled) {
        super(context);
        this.contentHeader = contentHeader;
        this.nlpEnabled = nlpEnabled;
        bindView(parent);
    }

    private void bindView(ViewGroup parent) {
        if (getInflater() != null && contentHeader != null) {
            // One layout for every view type, unlike ContentHeaderView.
            rootView = getInflater().inflate(2131427476, parent, false);
            ButterKnife.inject(this, rootView);
            // The product theme adds 16dp above the title container and 8dp left padding on the
            // title; the cast requires the container's parent to be a LinearLayout.
            if (contentHeader.isProductTheme()) {
                ((LinearLayout.LayoutParams) titleContainer.getLayoutParams()).topMargin = (int) DensityUtils.dpToPx(16.0F, getContext());
                contentHeaderTitle.setPadding((int) DensityUtils.dpToPx(8.0F, getContext()), 0, 0, 0);
            }
            contentHeaderTitle.setTypeface(FontUtils.getRobotoBoldFont());
            contentHeaderTitle.setText(StringUtils.formatSpecialChars(contentHeader.getHeaderTitle()));
            viewAllBtn.setTypeface(FontUtils.getRobotoMediumFont());
            // The text is set even when the button is hidden later; the header's link text wins
            // when non-empty, else a default string resource is used.
            viewAllBtn.setText(StringUtils.isNotEmpty(contentHeader.getLinkText()) ? StringUtils.formatSpecialChars(contentHeader.getLinkText()) : getContext().getResources().getString(2131689999));

            // With no items, the list is left unconfigured and without an adapter.
            if (contentHeader.getHeaderItems() != null && contentHeader.getHeaderItems().size() > 0) {

                for (int i = 0; i < contentHeader.getHeaderItems().size(); i++) {

                    // Rows shown before expanding: the header's display limit when positive, else
                    // 4, so a limit of 0 or -1 both give 4.
                    if (contentHeader.getDisplayLimit() > 0) {
                        contentHeadersListView.setNumDefaultRows(contentHeader.getDisplayLimit());
                    } else {
                        contentHeadersListView.setNumDefaultRows(4);
                    }

                    contentHeadersListView.setStyle(CustomExpandableGridList.ListStyle.LIST);
                    contentHeadersListView.setMoreBtnStyle(CustomExpandableGridList.MoreButtonStyle.OPEN_CLOSE_ICON);
                    // data is cast to ContentHeaderItem, matching the items the adapter is built
                    // on.
                    contentHeadersListView.setOnItemClickListener(new CustomExpandableGridList.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, Object data) {
                            final ContentHeaderItem item = (ContentHeaderItem) data;

                            // NLP pages, a ProductDetailActivity host and other pages each log
                            // under their own category; exceptions are swallowed so tracking never
                            // blocks the navigation. Unlike ContentHeaderView, no transition
                            // bundle is built here.
                            try {

                                if (nlpEnabled) {
                                    EventTracker.trackEvent("NLP", "content", item.getHeaderItemTitle(), 1L);
                                    AnalyticsTracker.logEvent("NLP", "content", item.headerItemTitle);
                                } else if (getContext() instanceof ProductDetailActivity) {
                                    EventTracker.trackEvent("details-overview", "stories" + ":" + item.getHeaderItemTitle(), ((ProductDetailActivity) getContext()).getEventLabel(), 1L);
                                } else {
                                    EventTracker.trackEvent(getTitle(), contentHeader.getHeaderTitle(), item.getHeaderItemTitle(), 1L);
                                }
                                // getContext() must be an Activity for the GA category lookup.
                                if (item.getCampaignData() != null) {
                                    CampaignTracker campaignTracker = ServiceLocator.getInstance().getService(CampaignTracker.class);
                                    campaignTracker.trackClickUrl(item.getCampaignData().getClickTrackingUrl());
                                    campaignTracker.trackGaEvent(item.getCampaignData().getGoogleCampaignId(), AppUtils.getGaEventCategory((Activity) getContext()), item.getCampaignData().getGaActionClick(), null);
                                }
                            } catch (Exception ignored) {
                            }

                            ActivityUtils.loadActivityByTypeWithAnimation(item.getActivityType(), item.getDetailApiEndPoint(), item.getTabParam(), item.getExtraParam(), getContext());
                        }
                    });

                    contentHeadersListView.setViewMoreClickListener(new CustomExpandableGridList.ViewMoreClickListener() {

                        @Override
                        public void onViewMoreClick(boolean isExpanded) {
                        }
                    });

                    // No header row inside the list; the title lives in titleContainer.
                    contentHeadersListView.setHeaderView(null);

                    contentHeadersListView.setAdapter(new HeaderItemAdapter(getContext(), contentHeader.getHeaderItems()));

                }

            }
        }
        // Stops when nothing was inflated, which also covers a null contentHeader before it is
        // dereferenced below.
        if (rootView == null) return;
        // The button gets a click listener only when the header has a target: an activity type
        // other than 0 and a non-blank endpoint; otherwise it is hidden.
        if (contentHeader.getActivityType() != 0 && contentHeader.getEndPoint() != null && !contentHeader.getEndPoint().trim().isEmpty()) {
            viewAllBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Logs readAll under the page and header titles, reports campaign data when
                    // present, then opens the endpoint.
                    EventTracker.trackEvent(getTitle(), contentHeader.getHeaderTitle(), "readAll", 1L);
                    if (contentHeader.getCampaignData() != null) {
                        CampaignTracker campaignTracker = ServiceLocator.getInstance().getService(CampaignTracker.class);
                        campaignTracker.trackClickUrl(contentHeader.getCampaignData().getClickTrackingUrl());
                        campaignTracker.trackGaEvent(contentHeader.getCampaignData().getGoogleCampaignId(), AppUtils.getGaEventCategory((Activity) getContext()), contentHeader.getCampaignData().getGaActionClick(), null);
                    }
                    ActivityUtils.loadActivityByTypeWithAnimation(contentHeader.getActivityType(), contentHeader.getEndPoint(), contentHeader.getTabParam(), contentHeader.getExtraParam(), getContext());
                }
            });
        }else{
            viewAllBtn.setVisibility(View.GONE);
        }


    }

    /**
     * Null when binding stopped before inflation.
     */
    @Override
    public View getHeaderView() {
        return rootView;
    }


}
