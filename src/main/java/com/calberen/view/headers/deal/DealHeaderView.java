/*
 * Builds a horizontal deal slider header from a DealsHeader. The constructor stores the data and
 * flags, then bindView inflates header_deal, injects the child views, styles the title and see-all
 * button and fills the TwoWayView with a DealItemsAdapter. The see-all click logs analytics and
 * optional campaign tracking before it opens the activity chosen by the header's activity type.
 * getHeaderView returns the inflated root, or null when there was no inflater or header to build
 * from.
 */
package com.calberen.view.headers.deal;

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
import com.calberen.fragment.deal.DealItemsAdapter;
import com.calberen.response.page.header.DealsHeader;
import com.calberen.response.page.header.item.DealsHeaderItem;
import com.calberen.service.ServiceLocator;
import com.calberen.service.campaign.CampaignTracker;
import com.calberen.ui.DensityUtils;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.view.headers.deal.base.DealHeaderBase;

import java.util.HashMap;
import java.util.Map;

import org.lucasr.twowayview.TwoWayView;

public class DealHeaderView extends DealHeaderBase {

    @InjectView(R.id.seeAllBtn)
    TextView seeAllBtn;

    @InjectView(R.id.sliderList)
    TwoWayView sliderList;

    @InjectView(R.id.sliderTitle)
    TextView sliderTitle;

    @InjectView(R.id.titleContainer)
    RelativeLayout titleContainer;

    /**
     * Stays null unless bindView inflated the layout; getHeaderView returns it as is.
     */
    private View rootView = null;
    private boolean expanded = false;
    private DealsHeader header = null;
    private Long categoryId = null;
    private boolean highlighted = false;

    /**
     * The fields are assigned before bindView because bindView reads header, expanded, categoryId
     * and highlighted; the title set here is read back through getTitle for click tracking.
     */
    public DealHeaderView(Context context, ViewGroup parentView, DealsHeader header, boolean fullList, String headerTitle, Long categoryId, boolean highlighted) {
        super(context);
        this.header = header;
        this.expanded = fullList;
        this.categoryId = categoryId;
        this.highlighted = highlighted;
        setTitle(headerTitle);
        bindView(parentView);
    }

    private void bindView(ViewGroup parentView) {
        // With no inflater or no header nothing is inflated, and the injected fields stay null.
        if (getInflater() != null && header != null) {
            rootView = getInflater().inflate(R.layout.header_deal, parentView, false);
            // Injection has to follow inflation, since the injected fields are used right after.
            ButterKnife.inject(this, rootView);
            sliderTitle.setText(StringUtils.formatSpecialChars(header.getHeaderTitle()));
            sliderTitle.setTypeface(FontUtils.getRobotoBoldFont());
            seeAllBtn.setTypeface(FontUtils.getRobotoMediumFont());
            // Falls back to the more_deals string resource when the header has no link text.
            seeAllBtn.setText(StringUtils.isNotEmpty(header.getLinkText()) ? StringUtils.formatSpecialChars(header.getLinkText()) : getContext().getResources().getString(R.string.more_deals));

            // Product theme adds a 16dp top margin to the title row, 8dp left padding to the title
            // and list, and 16dp (margin times two) bottom padding to the root; the cast requires
            // titleContainer to sit in a LinearLayout.
            if(header.isProductTheme()) {
                ((LinearLayout.LayoutParams)titleContainer.getLayoutParams()).topMargin = (int)DensityUtils.dpToPx(16,getContext());
                int margin = (int)DensityUtils.dpToPx(8,getContext());
                sliderTitle.setPadding(margin,0,0,0);
                sliderList.setPadding(margin,0,0,0);
                rootView.setPadding(0, 0, 0, margin * 2);
            }
            // Activity type 0 gives the button nothing to open, so it is hidden instead of wired.
            if (header.getActivityType() != 0) {
                seeAllBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventTracker.trackEvent(getTitle(), header.getHeaderTitle(), "viewall", 1l);
                        Map gaEventparams = new HashMap();
                        gaEventparams.put("action",header.getHeaderTitle());
                        gaEventparams.put("label","viewall");
                        AnalyticsTracker.sendEvents(getTitle(), gaEventparams);
                        // Campaign click and campaign event are sent only when the header carries
                        // campaign data; the context is cast to Activity to get the event
                        // category.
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

            // Root and see-all button get the same highlight color so the button blends with the
            // header.
            if (highlighted) {
                rootView.setBackgroundColor(getContext().getResources().getColor(R.color.highlighted_product_4));
                rootView.findViewById(R.id.seeAllBtn).setBackgroundColor(getContext().getResources().getColor(R.color.highlighted_product_4));
            }

            //Loop through list to know at least one item contains store name or not
            boolean showStoreName = false;
            // Items with activity type 7 never count; for example, items [type 7 with a store,
            // type 3 with a store] set the flag at the second item, and then every item gets store
            // names shown.
            for (DealsHeaderItem item : header.getHeaderItems()) {
                if(item!=null && item.getActivityType()!= 7 && StringUtils.isNotEmpty(item.getStoreName())) {
                    showStoreName = true;
                    break;
                }
            }

            DealItemsAdapter dealItemsAdapter = new DealItemsAdapter(getContext(), R.layout.slider_list_item_deal, header.getHeaderItems(), categoryId);
            dealItemsAdapter.setShowStoreName(showStoreName);
            // This cast also requires the header to be built with an Activity context.
            String gaEventCategory = AppUtils.getGaEventCategory((Activity)getContext());
            dealItemsAdapter.setGaEventCategory(gaEventCategory);
            dealItemsAdapter.setHeaderTitle(header.getHeaderTitle());
            // fullList from the constructor decides whether the adapter starts expanded.
            if(expanded){
                dealItemsAdapter.expand();
            }

            sliderList.setAdapter(dealItemsAdapter);
        }
    }

    @Override
    public View getHeaderView() {
        return rootView;
    }
}
