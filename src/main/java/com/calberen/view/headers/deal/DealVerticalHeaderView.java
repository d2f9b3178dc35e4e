/*
 * Builds a vertical deal list header from a DealsHeader. The constructor stores the data and calls
 * bindView, which inflates header_deal_vertical, injects the views and shows the items in a
 * CustomExpandableGridList styled as a list with an open/close more button. An item click logs an
 * event and opens that item's activity, and it adds a transition bundle for type 7 items whose row
 * holds a DealListViewItemHolder. The see-all button follows the same rules as in DealHeaderView,
 * and getHeaderView returns null when inflation was skipped.
 */
package com.calberen.view.headers.deal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.adapter.headers.HeaderItemsAdapter;
import com.calberen.analytics.AnalyticsTracker;
import com.calberen.analytics.EventTracker;
import com.calberen.holder.deal.DealListViewItemHolder;
import com.calberen.response.page.header.DealsHeader;
import com.calberen.response.page.header.item.DealsHeaderItem;
import com.calberen.service.ServiceLocator;
import com.calberen.service.campaign.CampaignTracker;
import com.calberen.ui.DensityUtils;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.view.CustomExpandableGridList;
import com.calberen.view.headers.deal.base.DealHeaderBase;

import java.util.HashMap;
import java.util.Map;

public class DealVerticalHeaderView extends DealHeaderBase {

    /**
     * These literal ids have to stay equal to the ones used in
     * DealVerticalHeaderView$$ViewInjector.
     */
    @InjectView(2131297652)
    TextView seeAllBtn;

    @InjectView(2131296559)
    CustomExpandableGridList sliderList;

    @InjectView(2131296560)
    TextView sliderTitle;

    @InjectView(R.id.titleContainer)
    RelativeLayout titleContainer;

    private View rootView = null;
    private boolean expanded = false;
    private DealsHeader header = null;
    private Long categoryId = null;
    private boolean highlighted = false;

    /**
     * Fields are set before bindView, which reads header; the title is read back through getTitle
     * when the see-all button is tracked.
     */
    public DealVerticalHeaderView(Context context, ViewGroup parentView, DealsHeader header, boolean fullList, String headerTitle, Long categoryId, boolean highlighted) {
        super(context);
        this.header = header;
        this.expanded = fullList;
        this.categoryId = categoryId;
        this.highlighted = highlighted;
        setTitle(headerTitle);
        bindView(parentView);
    }

    private void bindView(ViewGroup parentView) {
        // Without an inflater or header nothing is built and rootView stays null.
        if (getInflater() != null && header != null) {
            rootView = getInflater().inflate(R.layout.header_deal_vertical, parentView, false);
            ButterKnife.inject(this, rootView);
            sliderTitle.setText(StringUtils.formatSpecialChars(header.getHeaderTitle()));
            sliderTitle.setTypeface(FontUtils.getRobotoBoldFont());
            seeAllBtn.setTypeface(FontUtils.getRobotoMediumFont());
            seeAllBtn.setText(StringUtils.isNotEmpty(header.getLinkText()) ? StringUtils.formatSpecialChars(header.getLinkText()) : getContext().getResources().getString(R.string.more_deals));

            // Product theme adds a 16dp top margin and 8dp left padding to the title and list;
            // unlike the slider header, no bottom padding is added.
            if (header.isProductTheme()) {
                ((LinearLayout.LayoutParams) titleContainer.getLayoutParams()).topMargin = (int) DensityUtils.dpToPx(16, getContext());
                sliderTitle.setPadding((int) DensityUtils.dpToPx(8, getContext()), 0, 0, 0);
                sliderList.setPadding((int) DensityUtils.dpToPx(8, getContext()), 0, 0, 0);
            }

            // A positive display limit sets how many rows show before expanding; zero or a
            // negative value falls back to 4, so a limit of 0 shows 4 rows.
            if(header.getDisplayLimit() > 0)
                sliderList.setNumDefaultRows(header.getDisplayLimit());
            else
                sliderList.setNumDefaultRows(4);

            sliderList.setStyle(CustomExpandableGridList.ListStyle.LIST);
            sliderList.setMoreBtnStyle(CustomExpandableGridList.MoreButtonStyle.OPEN_CLOSE_ICON);
            // Items are cleared here; the header items reach the list only through the adapter set
            // at the end of bindView.
            sliderList.setItems(null);

            sliderList.setOnItemClickListener(new CustomExpandableGridList.OnItemClickListener() {
                @Override
                public void onItemClick(int position, Object item) {
                    // The row view is looked up by position so that its tag can supply a
                    // transition.
                    DealsHeaderItem headerItem = (DealsHeaderItem) item;
                    View itemView = sliderList.getItemView(position);

                    // Stays null unless the row tag is a DealListViewItemHolder and the item has
                    // activity type 7; building it casts the context to NMobFragmentActivity.
                    Bundle transitionBundle = null;
                    if (itemView.getTag() != null && itemView.getTag() instanceof DealListViewItemHolder) {
                        if (headerItem != null && headerItem.getActivityType() == 7) {
                            DealListViewItemHolder dealListViewItemHolder = (DealListViewItemHolder) itemView.getTag();
                            transitionBundle = dealListViewItemHolder.makeTransitionBundle((NMobFragmentActivity) getContext(), headerItem);
                        }
                    }


                    if (headerItem != null) {
                        // Any tracking exception is swallowed so that the navigation below still
                        // runs.
                        try {
                            EventTracker.trackEvent("list:deals", "deals", headerItem.getHeaderItemTitle(), 1l);
                        } catch (Exception ex){}
                        // Opens the item using its detailApiEndPoint field, with no tab or extra
                        // parameters.
                        ActivityUtils.loadActivityByTypeWithAnimation(headerItem.getActivityType(),
                                headerItem.detailApiEndPoint, null,
                                null, getContext(), transitionBundle);

                    }
                }
            });

            // Activity type 0 hides the see-all button; any other type wires tracking, optional
            // campaign tracking and navigation.
            if (header.getActivityType() != 0) {
                seeAllBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventTracker.trackEvent(getTitle(), header.getHeaderTitle(), "viewall", 1l);
                        Map gaEventparams = new HashMap();
                        gaEventparams.put("action",header.getHeaderTitle());
                        gaEventparams.put("label","viewall");
                        AnalyticsTracker.sendEvents(getTitle(), gaEventparams);
                        if(header.getCampaignData() != null)
                        {
                            CampaignTracker tracker = ServiceLocator.getInstance().getService(CampaignTracker.class);
                            tracker.trackClick(header.getCampaignData().getClickTrackingUrl());
                            tracker.trackCampaign(header.getCampaignData().getGoogleCampaignId(), AppUtils.getGaEventCategory((Activity)getContext()), header.getCampaignData().getGaActionClick(), null);
                        }
                        ActivityUtils.loadActivityByTypeWithAnimation(header.getActivityType(), header.getEndPoint(), header.getTabParam(), header.getExtraParam(), getContext());
                    }
                });
            } else {
                seeAllBtn.setVisibility(View.GONE);
            }

            // The adapter gets a literal item layout id together with the header items.
            HeaderItemsAdapter dealItemsAdapter = new HeaderItemsAdapter(getContext(), 2131297466, header.getHeaderItems());
            sliderList.setAdapter(dealItemsAdapter);
        }
    }

    @Override
    public View getHeaderView() {
        return rootView;
    }
}
