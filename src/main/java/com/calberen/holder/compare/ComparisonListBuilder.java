/*
 * Fills a LinearLayout with product comparisons from a ProductComparisonHeaderItem: an optional
 * title TextView, then one inflated row for each comparison whose first two products are non-null.
 * PopularCompareItemHolder binds each row. The row's click listener logs an analytics event. When
 * the comparison has an endpoint, the listener also opens it through ActivityUtils, with a
 * shared-element bundle when the context is an NMobFragmentActivity. The constructor only stores
 * its arguments; populate does all the work, and it clears the container first whenever the list
 * is non-empty.
 */
package com.calberen.holder.compare;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.activity.compare.CompareProductActivity;
import com.calberen.analytics.EventTracker;
import com.calberen.response.compare.ProductComparisonHeaderItem;
import com.calberen.response.compare.ProductComparisonItem;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;

public class ComparisonListBuilder {
    /**
     * Read by populate, and also at click time by each row's listener, which uses categoryId and
     * trackingSource.
     */
    Context context;
    LinearLayout container;
    ProductComparisonHeaderItem headerItem;
    Long categoryId;
    String trackingSource;

    public ComparisonListBuilder(Context context, LinearLayout container,
                                 ProductComparisonHeaderItem headerItem, Long categoryId, final String trackingSource) {
        this.context = context;
        this.container = container;
        this.headerItem = headerItem;
        this.categoryId = categoryId;
        this.trackingSource = trackingSource;
    }

    public void populate() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null header item, or a null or empty list, leaves the container untouched, so it keeps
        // any views it already had.
        if (headerItem != null && headerItem.getCompareList() != null && headerItem.getCompareList().size() > 0){
            // True only when the host is a CompareProductActivity; there the title is centred,
            // upper-cased and sized from a different dimension than in any other host.
            final boolean isActivity = context instanceof CompareProductActivity;

            //header
            container.removeAllViews();
            if (headerItem.getTitle() != null) {
                TextView headerView = new TextView(context);
                headerView.setTextAppearance(context, 2131755202);
                headerView.setGravity(isActivity ? Gravity.CENTER : Gravity.LEFT);
                headerView.setAllCaps(isActivity ? true : false);

                headerView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(isActivity ? 2131165506 : 2131165455));
                headerView.setPadding(context.getResources().getDimensionPixelSize(2131165502),
                        context.getResources().getDimensionPixelSize(2131165502),
                        context.getResources().getDimensionPixelSize(2131165502),
                        context.getResources().getDimensionPixelSize(2131165502));
                headerView.setTypeface(FontUtils.getRobotoMediumFont());
                headerView.setText(headerItem.getTitle());
                container.addView(headerView);
            }

            for (final ProductComparisonItem item : headerItem.getCompareList()) {
                // Null items, lists with fewer than two products, or a null first or second
                // product get no row; the third and fourth products may still be null.
                if (item != null && item.getCompareProducts() != null && item.getCompareProducts().size() >= 2 && item.getCompareProducts().get(0) != null &&
                        item.getCompareProducts().get(1) != null) {
                    int layoutRes;
                    // The layout is chosen by product count: a count of 3 inflates 2131427680 and
                    // a count of 4 inflates 2131427678, while 2, or 5 and more, fall to the
                    // default 2131427679.
                    switch (item.getCompareProducts().size()) {
                        case 3:
                            layoutRes = 2131427680;
                            break;
                        case 4:
                            layoutRes = 2131427678;
                            break;
                        default:
                            layoutRes = 2131427679;
                            break;
                    }

                    // Inflated with the container for its layout params but not attached, so the
                    // row is added only once, at the end, after it is bound and has its listener.
                    View view = inflater.inflate(layoutRes, container, false);

                    final PopularCompareItemHolder holder = new PopularCompareItemHolder(view);
                    holder.bindComparison(context, item);

                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The label takes the third and fourth products only when the list is
                            // long enough, and null otherwise. Any exception while tracking is
                            // caught, so the click still goes on to navigation.
                            try {
                                EventTracker.trackEvent("Featuredcomparison", trackingSource,
                                        EventTracker.buildCompareLabel(item.getCompareProducts().get(0),
                                                item.getCompareProducts().get(1),
                                                item.getCompareProducts().size() >= 3 ? item.getCompareProducts().get(2) : null,
                                                item.getCompareProducts().size() >= 4 ? item.getCompareProducts().get(3) : null, categoryId), 1L);
                            } catch (Exception e) {
                            }

                            // With no endpoint the click only logs the event. The bundle stays
                            // null unless the context is an NMobFragmentActivity.
                            if (item.getApiEndPoints() != null) {
                                Bundle bundle = null;
                                if (context instanceof NMobFragmentActivity) {
                                    bundle = holder.buildSharedElementBundle(((NMobFragmentActivity) context), item.getCompareProducts());
                                }
                                ActivityUtils.loadActivityByTypeWithAnimation(
                                        20,
                                        item.getApiEndPoints(),
                                        null,
                                        null,
                                        context,
                                        bundle
                                );
                            }

                        }
                    });

                    container.addView(view);
                }
            }
        }
    }
}
