/*
 * Builds a titled horizontal product slider header whose look and click behaviour come from
 * constructor flags. The constructor copies every argument into fields and only then inflates, so
 * initView sees all of them; when the inflater or item list is null, rootView stays null and
 * getHeaderView returns null. Compact layout changes spacing, dark theme recolours the list's
 * parent, and the see-all button is shown or hidden with the caller's listener. Tapping an item
 * records analytics, fires campaign tracking for items carrying campaign data, and launches an
 * activity chosen by the item's activity type.
 */
package com.calberen.view.headers.product;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.analytics.AnalyticsTracker;
import com.calberen.analytics.EventTracker;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.activity.brandlanding.BrandLandingActivity;
import com.calberen.activity.product.ProductDetailActivity;
import com.calberen.fragment.product.adapter.ProductSliderAdapter;
import com.calberen.holder.home.ProductSliderViewItemHolder;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.response.page.header.item.ProductHeaderItem;
import com.calberen.service.ServiceLocator;
import com.calberen.service.campaign.CampaignTracker;
import com.calberen.ui.DensityUtils;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.campaign.CampaignUtils;
import com.calberen.view.headers.product.base.BaseProductHeaderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.lucasr.twowayview.TwoWayView;

public class ProductHeaderView extends BaseProductHeaderView {

    private View rootView = null;
    private List<ProductHeaderItem> items = null;
    private String title;
    private String trackingSource;
    private boolean fromNlp = false;
    private boolean showSeeAll = false;
    private View.OnClickListener seeAllListener;
    private boolean darkTheme = false;
    private boolean compactLayout;

    @InjectView(R.id.sliderTitle)
    TextView sliderTitle;

    @InjectView(R.id.sliderSeeAll)
    TextView seeAllBtn;

    @InjectView(R.id.sliderList)
    TwoWayView sliderList;

    @InjectView(R.id.title_container)
    RelativeLayout titleContainer;

    /**
     * title is the text shown in the slider title, while mTitle goes to the base class through
     * setTitle; source is stored as trackingSource and read only in the ProductDetailActivity
     * tracking branch.
     */
    public ProductHeaderView(Context context, ViewGroup parentView,
                             List<ProductHeaderItem> items, String title,
                             boolean fromNlp,
                             String mTitle, boolean darkTheme, String source, boolean
            showSeeAll, View.OnClickListener seeAllListener, boolean compactLayout) {
        super(context);
        this.items = items;
        this.title = title;
        this.trackingSource = source;
        this.fromNlp = fromNlp;
        this.darkTheme = darkTheme;
        this.showSeeAll = showSeeAll;
        this.seeAllListener = seeAllListener;
        setTitle(mTitle);
        this.compactLayout=compactLayout;
        initView(parentView);
    }

    private void initView(ViewGroup parentView) {
        if (this.getInflater() == null || this.items == null) {
            return;
        }
        rootView = this.getInflater().inflate(2131427698, parentView, false);
        ButterKnife.inject(this, rootView);
        // The title passes through formatSpecialChars before display, while the see-all text is
        // always the same string resource.
        sliderTitle.setText(StringUtils.formatSpecialChars(title));
        sliderTitle.setTypeface(FontUtils.getRobotoBoldFont());
        seeAllBtn.setTypeface(FontUtils.getRobotoMediumFont());
        seeAllBtn.setText(getContext().getResources().getString(2131689656));


        if(compactLayout){
            // Compact mode gives the title row a 16dp top margin and title and list 8dp left
            // padding, and the root twice that, 16dp, as bottom padding; the cast requires the
            // title container to sit inside a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleContainer.getLayoutParams();
            layoutParams.topMargin = (int)DensityUtils.dpToPx(16,getContext());
            int padding = (int)DensityUtils.dpToPx(8,getContext());
            sliderTitle.setPadding(padding, 0, 0, 0);
            sliderList.setPadding(padding, 0,0, 0);
            rootView.setPadding(0,0,0,padding*2);
        }
        if(showSeeAll){
            seeAllBtn.setVisibility(View.VISIBLE);
        }else {
            seeAllBtn.setVisibility(View.GONE);
        }
        // The listener is attached whether or not the button is shown.
        seeAllBtn.setOnClickListener(seeAllListener);
        // Dark theme requires the slider list's direct parent to be a LinearLayout and recolours
        // that parent's background.
        if (darkTheme) {
            ((LinearLayout) sliderList.getParent()).setBackgroundColor(getContext().getResources().getColor(2131100018));
            seeAllBtn.setTypeface(FontUtils.getRobotoMediumFont());
        }
        // The adapter gets the same items list the click handler indexes, so pos maps directly
        // into items.
        ProductSliderAdapter adapter = new ProductSliderAdapter(getContext(), 2131427791, items);
        sliderList.setAdapter(adapter);
        sliderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {

                List<OverviewSpecProductDetail> productDetails = new ArrayList<>();
                // Builds OverviewSpecProductDetail copies of all items, keeping only those with
                // both a display name and an end point.
                for (ProductHeaderItem tItem : items) {
                    OverviewSpecProductDetail tmpProductDetail = new OverviewSpecProductDetail(tItem);
                    if (tmpProductDetail.displayName != null && tmpProductDetail.endPoint != null) {
                        productDetails.add(tmpProductDetail);
                    }
                }
                ProductHeaderItem headerItem = items.get(pos);
                Bundle bundle = null;

                // Branches are tried in order: the NLP flag wins over the screen type, and a
                // ProductDetailActivity without a tracking source falls through to the later
                // branches. All tracking and campaign calls share one empty catch, so an
                // exception, including a failed Activity cast, skips the remaining tracking but
                // navigation still happens.
                try {
                    if (fromNlp) {
                        EventTracker.trackEvent("NLP", "products", EventTracker.getItemLabel(items.get(pos)), 1);
                        AnalyticsTracker.trackEvent("NLP", "products", EventTracker.getItemLabel(items.get(pos)));
                    } else if (getContext() instanceof ProductDetailActivity && trackingSource != null) {
                        EventTracker.trackEvent("details-overview", trackingSource, EventTracker.getItemLabel(items.get(pos)), 1);
                    } else if (getContext() instanceof BrandLandingActivity ) {
                        EventTracker.trackEvent(AppUtils.getGaEventCategory((Activity) getContext()), title, items.get(pos).getHeaderItemTitle(), 1);
                        Map<String,String> eventDetails = new HashMap<String, String>();
                        eventDetails.put("action", items.get(pos).getHeaderItemTitle());
                        AnalyticsTracker.trackEventAttributes(CampaignUtils.getGaEventCategory((Activity) getContext()) + ":" + "listing",eventDetails);
                    } else {
                        EventTracker.trackEvent(AppUtils.getGaEventCategory((Activity) getContext()), title, EventTracker.getItemLabel(items.get(pos)), 1);
                        Map<String,String> eventDetails = new HashMap<String, String>();
                        eventDetails.put("action", title);
                        eventDetails.put("label", EventTracker.getItemLabel(items.get(pos)));

                        AnalyticsTracker.trackEventAttributes(AppUtils.getGaEventCategory((Activity) getContext()),eventDetails);
                    }

                    // Campaign tracking runs only for items with campaign data: a click ping to
                    // its tracking URL, a campaign event, and an analytics event with the click
                    // action.
                    if(items.get(pos).getCampaignData() != null) {
                        CampaignTracker campaignTracker = ServiceLocator.getInstance().getService(CampaignTracker.class);
                        campaignTracker.trackClick(items.get(pos).getCampaignData().getClickTrackingUrl());
                        campaignTracker.trackCampaignEvent(items.get(pos).getCampaignData().getGoogleCampaignId(), AppUtils.getGaEventCategory((Activity) getContext()),items.get
                                (pos).getCampaignData().getGaActionClick(), null);

                        AnalyticsTracker.trackEvent(AppUtils.getGaEventCategory((Activity) getContext()),items.get
                                (pos).getCampaignData().getGaActionClick(), null);
                    }
                } catch (Exception e) {

                }


                // A transition bundle is built only when the tapped view's tag is a slider item
                // holder and the item's activity type is 3; that path requires the context to be
                // an NMobFragmentActivity, and otherwise bundle stays null.
                if (view.getTag() instanceof ProductSliderViewItemHolder) {
                    ProductSliderViewItemHolder holder = (ProductSliderViewItemHolder) view.getTag();
                    bundle = (items.get(pos).getActivityType() == 3) ? holder.getTransitionOptions((NMobFragmentActivity)
                            getContext(), new OverviewSpecProductDetail(headerItem)) : null;
                }

                // The item's activity type and detail endpoint choose what opens; tab and extra
                // parameters are passed as null.
                ActivityUtils.loadActivityByTypeWithAnimation(items.get(pos).getActivityType(), items.get(pos).getDetailApiEndPoint(), null, null, getContext(), bundle);
            }
        });

    }

    @Override
    public View getHeaderView() {
        return rootView;
    }

}
