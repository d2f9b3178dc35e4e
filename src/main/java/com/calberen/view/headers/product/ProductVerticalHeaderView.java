/*
 * Builds a titled product list header that can be expanded and shows only the header items that
 * carry product detail data. The constructor stores its settings and then calls buildView, which
 * inflates the layout, binds the views through ButterKnife and styles the title and "see all"
 * button. buildView then gives the product details to a ProductListAdapter. When a row is clicked,
 * the adapter reports the click, and the handler maps the row back to its header item. It logs
 * analytics and campaign events, then opens the item's activity. getHeaderView hands the inflated
 * view to the caller, and refresh asks the list to redraw.
 */
package com.calberen.view.headers.product;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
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
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.activity.brandlanding.BrandLandingActivity;
import com.calberen.activity.product.ProductDetailActivity;
import com.calberen.fragment.product.list.ProductListAdapter;
import com.calberen.holder.product.ProductListItemHolder;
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
import com.calberen.view.CustomExpandableGridList;
import com.calberen.view.headers.product.base.BaseProductHeaderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductVerticalHeaderView extends BaseProductHeaderView {

    /**
     * Remains null when buildView skips inflation, so getHeaderView can return null.
     */
    private View rootView = null;
    /**
     * When true, clicks are logged under the "NLP" category and none of the other tracking
     * branches run.
     */
    private boolean nlpSource = false;
    private List<ProductHeaderItem> headerItems = null;
    private String sectionTitle;
    private boolean showHeader = false;
    /**
     * Used as the event action only when the host is a ProductDetailActivity and this value is
     * non-null.
     */
    private String detailId;
    @InjectView(R.id.slider_see_all)
    TextView seeAllBtn;
    @InjectView(R.id.slider_recycler_list)
    CustomExpandableGridList videoHeaderList;
    @InjectView(R.id.slider_title)
    TextView sliderTitle;
    @InjectView(R.id.titleContainer)
    RelativeLayout titleContainer;

    private boolean showSeeAll = false;
    private View.OnClickListener seeAllListener;
    private boolean hasTopMargin = false;
    /**
     * Zero or a negative value makes the list fall back to four default rows.
     */
    private int numDefaultRows = 0;

    public ProductVerticalHeaderView(Context context, ViewGroup rootViewGroup, List<ProductHeaderItem> headerItems,
                                     String sectionTitle, boolean nlpSource, final String GA_CATEGORY, boolean showHeader, String detailId, boolean showSeeAll, View.OnClickListener seeAllListener, boolean hasTopMargin, int numDefaultRows){
        super(context);
        this.headerItems = headerItems;
        this.sectionTitle = sectionTitle;
        this.detailId = detailId;
        this.nlpSource = nlpSource;
        this.showHeader = showHeader;
        this.showSeeAll = showSeeAll;
        this.seeAllListener = seeAllListener;
        // The analytics category goes to HeaderView through setTitle; this class never reads it
        // back.
        setTitle(GA_CATEGORY);
        this.hasTopMargin = hasTopMargin;
        this.numDefaultRows = numDefaultRows;
        // buildView reads every field assigned above, so it must run last.
        buildView(rootViewGroup);
    }


    private void buildView(ViewGroup rootViewGroup) {
        if(getInflater() != null && headerItems!=null){
            // attachToRoot is false, so the view is not added to rootViewGroup; the caller
            // receives it through getHeaderView.
            rootView = getInflater().inflate(R.layout.product_video_slider_layout_grid, rootViewGroup, false);
            // Fills the four @InjectView fields, which must happen before any of them are touched
            // below.
            ButterKnife.inject(this, rootView);

            sliderTitle.setText(StringUtils.formatSpecialChars(sectionTitle));
            sliderTitle.setTypeface(FontUtils.getRobotoBoldFont());
            seeAllBtn.setTypeface(FontUtils.getRobotoMediumFont());
            // For example, 3 gives three default rows, while 0 or -1 gives four.
            if(numDefaultRows>0){
                videoHeaderList.setNumDefaultRows(numDefaultRows);
            } else {
                videoHeaderList.setNumDefaultRows(4);
            }
            videoHeaderList.setStyle(CustomExpandableGridList.ListStyle.LIST);
            videoHeaderList.setMoreBtnStyle(CustomExpandableGridList.MoreButtonStyle.OPEN_CLOSE_ICON);
            videoHeaderList.setExpandListener(null);

            if(hasTopMargin){
                ((LinearLayout.LayoutParams)titleContainer.getLayoutParams()).topMargin = (int) DensityUtils.dpToPx(16.0F, this.getContext());
                sliderTitle.setPadding((int) DensityUtils.dpToPx(8.0F,this.getContext()), 0, 0, 0);
            }

            // Taken with the check below, the button stays visible only when showSeeAll is true
            // and a listener was supplied. For example, showSeeAll true with a null listener still
            // hides it.
            if(showSeeAll){
                seeAllBtn.setVisibility(View.VISIBLE);
            } else {
                seeAllBtn.setVisibility(View.GONE);
            }

            if(seeAllListener!=null){
                seeAllBtn.setOnClickListener(seeAllListener);
            }else {
                seeAllBtn.setVisibility(View.GONE);
            }
            // The two lists are filled in step, so index i refers to the same item in both. For
            // example, items [A with no detail, B, C] give details [B, C] and shown items [B, C].
            List<OverviewSpecProductDetail> tempList = new ArrayList<>();
            final List<ProductHeaderItem> shownItems = new ArrayList<>();
            for(ProductHeaderItem headerItem:headerItems){
                if(headerItem.overviewSpecProductDetail != null){
                    tempList.add(headerItem.overviewSpecProductDetail);
                    shownItems.add(headerItem);
                }
            }
            // Footer, compare, header and pagination are all turned off, so the list shows a fixed
            // set of rows.
            ProductListAdapter adapter = new ProductListAdapter(getContext(), R.layout.product_list_item_layout,
                    tempList, null, null);
            adapter.showFooter = false;
            adapter.setShowCompare(false);
            adapter.setShowHeader(false);
            adapter.setPaginationEnabled(false);
            adapter.setOnItemClickListener(new ProductListAdapter.ItemClickListener() {
                @Override
                public void onItemClick(final int position, RecyclerView.ViewHolder holder) {
                    // Positions count the rows shown, so they index the items that were kept.
                    List<ProductHeaderItem> headerItems = shownItems;
                    // Captured for the transition bundle built after the tracking block.
                    final ProductHeaderItem item = headerItems.get(position);
                    Bundle bundle = null;
                    // Only tracking is inside the try, so an exception there is swallowed and
                    // navigation still happens.
                    try {
                        // The branches are checked in order, and only the first match logs. The
                        // NLP flag wins over the host type, and a ProductDetailActivity without a
                        // detailId falls through to the later branches.
                        if (nlpSource) {
                            EventTracker.trackEvent("NLP", "products", EventTracker.getLabel(headerItems.get(position)), 1L);
                            AnalyticsTracker.logEvent("NLP", "products",EventTracker.getLabel(headerItems.get(position)));
                        } else if (getContext() instanceof ProductDetailActivity && detailId != null) {
                            EventTracker.trackEvent("details-overview", detailId, EventTracker.getLabel(headerItems.get(position)), 1L);

                        } else if (getContext() instanceof BrandLandingActivity) {

                            // On brand landing pages, the item's header title is the label. The
                            // attributed event uses the CampaignUtils category with ":listing"
                            // appended.
                            EventTracker.trackEvent(AppUtils.getGaEventCategory((Activity) getContext()), sectionTitle, headerItems.get(position).getHeaderItemTitle(), 1L);
                            Map<String, String> labelMap = new HashMap<String, String>();
                            labelMap.put("action", headerItems.get(position).getHeaderItemTitle());
                            AnalyticsTracker.logEventWithAttributes(CampaignUtils.getGaEventCategory((Activity) getContext()) + ":" + "listing", labelMap);
                        } else {
                            // In the default case, the section title is the action and
                            // EventTracker's label for the item is the label, for both trackers.
                            EventTracker.trackEvent(AppUtils.getGaEventCategory((Activity) getContext()), sectionTitle, EventTracker.getLabel(headerItems.get(position)), 1L);
                            Map<String, String> labelMap = new HashMap<String, String>();
                            labelMap.put("action", sectionTitle);
                            labelMap.put("label", EventTracker.getLabel(headerItems.get(position)));
                            AnalyticsTracker.logEventWithAttributes(AppUtils.getGaEventCategory((Activity) getContext()), labelMap);

                        }

                        // Click tracking for a campaign runs only when the item carries campaign
                        // data.
                        if (headerItems.get(position).getCampaignData() != null) {
                            CampaignTracker campaignTracker = ServiceLocator.getInstance().getService(CampaignTracker.class);
                            campaignTracker.trackClickUrl(headerItems.get(position).getCampaignData().getClickTrackingUrl());
                            campaignTracker.trackCampaignClick(headerItems.get(position).getCampaignData().getGoogleCampaignId(), AppUtils.getGaEventCategory((Activity) getContext()), headerItems.get(position).getCampaignData().getGaActionClick(), null);
                            AnalyticsTracker.logEvent(AppUtils.getGaEventCategory((Activity) getContext()), headerItems.get(position).getCampaignData().getGaActionClick(), null);
                        }
                    } catch (Exception e) {
                        // tracking errors are ignored
                    }
                    if (holder instanceof ProductListItemHolder) {
                        // The bundle stays null unless the row holder is a ProductListItemHolder.
                        // The cast requires the context to be an NMobFragmentActivity.
                        bundle = ((ProductListItemHolder) holder).createTransitionOptions((NMobFragmentActivity)getContext(), new OverviewSpecProductDetail(item));
                    }

                    // Opens the screen given by the item's activity type and detail endpoint, with
                    // the transition bundle when one was built.
                    ActivityUtils.loadActivityByTypeWithAnimation(headerItems.get(position).getActivityType(), headerItems.get(position).getDetailApiEndPoint(), null, null, getContext(), bundle);
                }
            });
            videoHeaderList.setAdapter(adapter);
        }
    }

    @Override
    public View getHeaderView() {
        // Returns null if the inflater or the header items were missing at build time.
        return rootView;
    }

    public void refresh() {
        // Does nothing when injection never ran, for example when the header items were null.
        if(videoHeaderList != null)
            videoHeaderList.refreshList();
    }
}
