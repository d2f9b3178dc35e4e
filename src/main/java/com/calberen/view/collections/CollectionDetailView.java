/*
 * Inflates the collection detail layout and fills it from a CollectionDetailDto with two parts: a
 * spinner of filters, shown only when there are at least two, and a two-column grid of the
 * non-null products. Everything is built once in the constructor, so getRootView returns the
 * finished tree straight away, or null when the DTO was null. A filter the user picks goes to the
 * FilterListener set through setFilterListener as the filter's internal value, and is logged to
 * both trackers. Tapping a product opens its detail screen. The context must be an Activity,
 * because both click handlers cast it to get the analytics category.
 */
package com.calberen.view.collections;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.analytics.EventTracker;
import com.calberen.analytics.AnalyticsTracker;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.fragment.product.adapter.ProductSliderAdapter;
import com.calberen.holder.home.ProductSliderViewItemHolder;
import com.calberen.response.page.collections.detail.CollectionDetailDto;
import com.calberen.response.page.collections.detail.filters.CollectionFilter;
import com.calberen.response.page.detail.comp.CampaignSpecProductDetail;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.response.page.header.item.ProductHeaderItem;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.view.CustomExpandableGridList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class CollectionDetailView {

    @InjectView(R.id.spinner_card)
    CardView spinnerCard;
    @InjectView(R.id.collection_spinner)
    Spinner collectionSpinner;
    @InjectView(R.id.collection_more_data)
    CustomExpandableGridList productsGrid;
    // the first selection callback comes from the initial setSelection and is skipped
    boolean ignoreSpinnerEvent = true;

    private View rootView = null;
    private LayoutInflater inflater = null;
    private Context context = null;
    /**
     * Its filter list is sorted in place in buildViews, and the spinner callback indexes that same
     * list, so spinner positions and list indices match.
     */
    private CollectionDetailDto collectionDetail = null;
    /**
     * Null until setFilterListener is called; selections made while it is null are dropped and not
     * tracked either.
     */
    private FilterListener filterListener = null;


    public CollectionDetailView(Context context, ViewGroup parent, CollectionDetailDto collectionDetail) {
        super();

        this.context = context;
        inflater = LayoutInflater.from(context);
        this.collectionDetail = collectionDetail;

        // Builds everything at once, so parent should already be measured, because its measured
        // width sets the spinner drop-down width.
        buildViews(parent);
    }

    private void buildViews(ViewGroup parent) {
        // With no inflater or no DTO nothing is inflated and rootView stays null.
        if (inflater != null && collectionDetail != null) {
            rootView = inflater.inflate(R.layout.collection_details, parent, false);
            // Fills the @InjectView fields from rootView; every later step uses them, so this must
            // come first.
            ButterKnife.inject(this, rootView);

            // filter
            if (collectionDetail.getCollectionFilters() != null && collectionDetail.getCollectionFilters().size() > 1) {

                // Sorts the filters in place by ascending display order; for orders 3 and 1 the
                // difference is 2, a positive result, so the filter with order 1 comes first.
                Collections.sort(collectionDetail.getCollectionFilters(), new Comparator() {
                    public int compareByDisplayOrder(CollectionFilter group1, CollectionFilter group2) {
                        return group1.getDisplayOrder() - group2.getDisplayOrder();
                    }

                    @Override
                    public int compare(Object o, Object o2) {
                        return compareByDisplayOrder((CollectionFilter) o, (CollectionFilter) o2);
                    }
                });

                // The adapter is backed by the sorted list itself, so each spinner position is the
                // same index into getCollectionFilters(), which the selection callback relies on.
                ArrayAdapter<CollectionFilter> countryAdapter = new ArrayAdapter<CollectionFilter>(context,
                        R.layout.collections_filter_drop_down,
                        collectionDetail
                                .getCollectionFilters());
                countryAdapter.setDropDownViewResource(R.layout.spinner_dropdown_desc);

                // The drop-down spans the parent minus large padding on both sides; a parent
                // measured at 1080 px with 16 px padding gives 1080 - 32 = 1048 px.
                collectionSpinner.setDropDownWidth(parent.getMeasuredWidth() - context.getResources().getDimensionPixelSize(R.dimen.padding_large) * 2);

                collectionSpinner.setAdapter(countryAdapter);

                // Selects the first filter marked selected; if none is, the spinner keeps its
                // default position.
                for (int i = 0; i < collectionDetail.getCollectionFilters().size(); i++) {

                    if (collectionDetail.getCollectionFilters().get(i).isSelected()) {
                        collectionSpinner.setSelection(i);
                        break;
                    }

                }

                collectionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        // The first callback only clears the flag, so the initial selection is not
                        // reported as a user choice.
                        if (ignoreSpinnerEvent) {
                            ignoreSpinnerEvent = false;
                        } else {

                            if (filterListener != null) {
                                // The listener gets the internal value; the display name goes only
                                // to the two trackers.
                                filterListener.onFilterSelected(collectionDetail.getCollectionFilters().get(position).getInternalValue());

                                EventTracker.trackEvent(AppUtils.getGaEventCategory((Activity) context), "dropdown",
                                        collectionDetail.getCollectionFilters().get(position).getDisplayName(), 1L);
                                AnalyticsTracker.trackEvent(AppUtils.getGaEventCategory((Activity) context), "dropdown",
                                        collectionDetail.getCollectionFilters().get(position).getDisplayName());
                            }

                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }

                });

            } else {
                // With fewer than two filters there is nothing to choose, so both the card and the
                // spinner are hidden.
                spinnerCard.setVisibility(View.GONE);
                collectionSpinner.setVisibility(View.GONE);
            }

            // data
            if (collectionDetail.getProductList() != null && collectionDetail.getProductList().size() > 0) {
                // Null products are skipped, and shownProducts keeps the rest in the same order as
                // productHeaderDetails, so one grid position indexes both lists alike.
                ArrayList<ProductHeaderItem> productHeaderDetails = new ArrayList<ProductHeaderItem>(collectionDetail.getProductList().size());
                final ArrayList<CampaignSpecProductDetail> shownProducts = new ArrayList<CampaignSpecProductDetail>(collectionDetail.getProductList().size());
                for (CampaignSpecProductDetail campaignSpecProductDetail : collectionDetail.getProductList()) {
                    if (campaignSpecProductDetail != null) {
                        productHeaderDetails.add(new ProductHeaderItem(campaignSpecProductDetail));
                        shownProducts.add(campaignSpecProductDetail);
                    }
                }

                // Clears any earlier children before the grid is set up again for two columns.
                productsGrid.removeAllViews();
                productsGrid.setStyle(CustomExpandableGridList.ListStyle.GRID);
                productsGrid.setNumColumns(2);
                productsGrid.setNumDefaultRows(-1);

                TypedValue outValue = new TypedValue();
                // Resolves the theme's selectableItemBackground to a resource id so each grid item
                // gets the standard touch feedback.
                context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
                productsGrid.setItemBackgroundResId(outValue.resourceId);

                ProductSliderAdapter viewPagerAdapter = new ProductSliderAdapter(context, R.layout.prod_slider_item,
                        productHeaderDetails);
                productsGrid.setAdapter(viewPagerAdapter);

                productsGrid.setOnItemClickListener(new CustomExpandableGridList.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, Object item) {
                        // Casts the stored product to OverviewSpecProductDetail, so every product
                        // in the list must be of that type for a click to work.
                        ProductHeaderItem productHeaderItem = new ProductHeaderItem((OverviewSpecProductDetail) shownProducts
                                .get(position));
                        View itemView = productsGrid.getItemView(position);
                        Bundle options = null;
                        // Shared-element options are built only on Lollipop and above, where the
                        // context must also be an NMobFragmentActivity; on older versions null
                        // options are passed.
                        if (AppUtils.isLolipopAndAbove()) {
                            ProductSliderViewItemHolder holder = new ProductSliderViewItemHolder(itemView);
                            options = holder.getTransitionOptions((NMobFragmentActivity) context, new OverviewSpecProductDetail
                                    (productHeaderItem));
                        }
                        ActivityUtils.loadActivityByTypeWithAnimation(3, productHeaderItem
                                .getDetailApiEndPoint(), null, null, context, options);

                        EventTracker.trackEvent(AppUtils.getGaEventCategory((Activity) context), "productvisit",
                                EventTracker.getProductLabel((OverviewSpecProductDetail) shownProducts.get(position)), 1L);

                        AnalyticsTracker.trackEvent(AppUtils.getGaEventCategory((Activity) context), "productvisit",
                                EventTracker.getProductLabel((OverviewSpecProductDetail) shownProducts.get(position)));

                    }
                });
            }


        }
    }

    public View getRootView() {
        return rootView;
    }


    public void setFilterListener(FilterListener filterListener) {
        this.filterListener = filterListener;
    }

    public interface FilterListener {
        void onFilterSelected(String filterName);
    }


    /**
     * Does nothing when the grid was never injected, as happens when the DTO was null.
     */
    public void recycleProducts() {
        if (productsGrid != null) {
            productsGrid.recycle();
        }
    }
}
