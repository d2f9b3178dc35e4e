/*
 * Shows a row of product header items as a slider and sends item taps to analytics and to the
 * matching detail screen. bindProducts tags the row view with the list it was given, so binding
 * the same list instance again does nothing. Each new list is copied into the holder's own
 * productItems, and a task is posted 200 ms later. The first time, that task builds the adapter
 * over productItems; on later binds it only refreshes that adapter. The click listener reads the
 * products list captured at bind time, and uses the inherited sliderList, sliderTitle, seeAllBtn
 * and autoSlideTask fields.
 */
package com.calberen.holder.home.sliders;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.calberen.R;
import com.calberen.analytics.AnalyticsTracker;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.activity.brandlanding.BrandLandingActivity;
import com.calberen.activity.product.ProductDetailActivity;
import com.calberen.analytics.EventTracker;
import com.calberen.fragment.product.adapter.ProductSliderAdapter;
import com.calberen.holder.home.ProductSliderViewItemHolder;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.response.page.header.item.ProductHeaderItem;
import com.calberen.service.ServiceLocator;
import com.calberen.service.campaign.CampaignTracker;
import com.calberen.ui.DensityUtils;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.AppCollectionUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.campaign.CampaignUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ProductSliderListHolder extends BaseSliderListHolder {

    /**
     * The holder keeps one instance of this list across binds and refills it in place. An adapter
     * built over it can then be refreshed instead of rebuilt.
     */
    private List<ProductHeaderItem> productItems = new LinkedList<>();
    /**
     * Stays null until the first posted task runs. Whether it is null decides which kind of task
     * bindProducts posts.
     */
    private ProductSliderAdapter sliderAdapter = null;

    public ProductSliderListHolder(View containerItem) {
        super(containerItem);
    }

    public void bindProducts(final Context context, final List<ProductHeaderItem> products, final String title, final String allUrl, final String trackingSource) {
        // A null or empty list leaves the row exactly as it was last bound.
        if (AppCollectionUtils.isNotEmpty(products)) {

            // This is an identity check. Passing the same list object again skips the whole
            // rebind, but an equal list in a new object is bound again.
            if (itemView.getTag() == products) return;
            itemView.setTag(products);
            sliderTitle.setText(StringUtils.formatSpecialChars(title));
            seeAllBtn.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = sliderList.getLayoutParams();
            // Sets a fixed 241 dp height, converted to pixels for the device density.
            layoutParams.height = (int) DensityUtils.dpToPx(241.0F, context);

            productItems.clear();
            productItems.addAll(products);
            // Removes a task still pending from an earlier bind, so a stale create or refresh
            // cannot run after this bind.
            if (autoSlideTask != null) sliderList.removeCallbacks(autoSlideTask);
            if (sliderAdapter == null) {
                autoSlideTask = new Runnable() {
                    @Override
                    public void run() {
                        // The delayed task may run after the view reference is gone, so it checks
                        // for null before touching the list.
                        if (sliderList != null) {
                            sliderAdapter = new ProductSliderAdapter(context, R.layout.product_slider_list_item, productItems);
                            sliderList.setAdapter(sliderAdapter);
                        }
                    }
                };
            } else {
                autoSlideTask = new Runnable() {
                    @Override
                    public void run() {
                        if (sliderList != null) {
                            // Refreshes the existing adapter over the refilled productItems, then
                            // asks for layout so the row picks up the new contents.
                            sliderAdapter.notifyDataSetChanged();
                            sliderList.requestLayout();
                        }
                    }
                };
            }
            sliderList.postDelayed(autoSlideTask, 200);

            sliderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                    ArrayList<OverviewSpecProductDetail> overviewSpecProductDetailList = new ArrayList<>();
                    for (ProductHeaderItem headerItem : products) {
                        OverviewSpecProductDetail overviewSpecProductDetail = new OverviewSpecProductDetail(headerItem);
                        if (overviewSpecProductDetail.displayName != null && overviewSpecProductDetail.endPoint != null)
                            overviewSpecProductDetailList.add(overviewSpecProductDetail);
                    }
                    final ProductHeaderItem item = products.get(position);

                    Bundle transitionBundle = null;

                    // The tracking event depends on the host screen. A product detail screen with
                    // a tracking source logs "details-overview"; a brand landing screen logs the
                    // title and the item title; any other screen logs a "me "-prefixed title. Any
                    // exception is caught here, so the navigation below still runs.
                    try {
                        if (context instanceof ProductDetailActivity && trackingSource != null) {
                            EventTracker.trackEvent("details-overview", trackingSource,
                                    EventTracker.getEventLabel(products.get(position)), 1);
                        } else if (context instanceof BrandLandingActivity) {
                            EventTracker.trackEvent(AppUtils.getGaEventCategory((Activity) context), title,
                                    products.get(position).getHeaderItemTitle(), 1);
                            Map<String, String> map = new HashMap<>();
                            map.put("action", products.get(position).getHeaderItemTitle());
                            AnalyticsTracker.trackWithParams(CampaignUtils.getGaEventCategory((Activity) context) + ":" + "listing", map);
                        } else {
                            // For example, the title "Top Phones" becomes the action "me Top
                            // Phones", provided formatSpecialChars leaves it unchanged.
                            final String finalTitle = "me " + StringUtils.formatSpecialChars(title);
                            EventTracker.trackEvent(AppUtils.getGaEventCategory((Activity) context), finalTitle,
                                    EventTracker.getEventLabel(products.get(position)), 1);
                            Map<String, String> map = new HashMap<>();
                            map.put("action", finalTitle);
                            map.put("label", EventTracker.getEventLabel(products.get(position)));
                            AnalyticsTracker.trackWithParams(AppUtils.getGaEventCategory((Activity) context), map);
                        }

                        // Items that carry campaign data also report the click URL, the campaign
                        // click and a campaign action event.
                        if (products.get(position).getCampaignData() != null) {
                            CampaignTracker campaignTracker = ServiceLocator.getInstance().get(CampaignTracker.class);
                            campaignTracker.trackClickUrl(products.get(position).getCampaignData().getClickTrackingUrl());
                            campaignTracker.trackClick(products.get(position).getCampaignData().getGoogleCampaignId(), AppUtils.getGaEventCategory((Activity) context), products.get(position).getCampaignData().getGaActionClick(), null);
                            AnalyticsTracker.trackAction(AppUtils.getGaEventCategory((Activity) context), products.get(position).getCampaignData().getGaActionClick(), null);
                        }

                    } catch (Exception e) {
                    }

                    // A transition bundle is built only when the tapped view's tag is a
                    // ProductSliderViewItemHolder and the item's activity type is 3. This path
                    // casts context to NMobFragmentActivity. In every other case the bundle stays
                    // null.
                    if (view.getTag() instanceof ProductSliderViewItemHolder) {
                        ProductSliderViewItemHolder productSliderViewItemHolder = (ProductSliderViewItemHolder) view.getTag();
                        if (products.get(position).getActivityType() == 3)
                            transitionBundle = productSliderViewItemHolder.getTransitionOptions((NMobFragmentActivity) context, new OverviewSpecProductDetail(item));
                    }
                    // The item's activity type and detail endpoint choose which screen opens and
                    // what it loads.
                    ActivityUtils.loadActivityByTypeWithAnimation(products.get(position).getActivityType(),
                            products.get(position).getDetailApiEndPoint(), null, null, context, transitionBundle);
                }
            });
        }
    }

}
