/*
 * Adapts deals to slider rows. getView inflates a row only when no recycled view is given, keeps
 * its holder in the tag and rebinds it each time; getCount caps the rows until expand is called.
 * The setters only store values that are read later, at bind time or on a tap, so they should be
 * called before the list is shown. On a tap, gaEventCategory and headerTitle go to EventTracker
 * and the deal's activity type and endpoints go to ActivityUtils.
 */
package com.calberen.fragment.deal;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.analytics.EventTracker;
import com.calberen.holder.home.DealSliderViewItemHolder;
import com.calberen.response.page.header.item.DealsHeaderItem;
import com.calberen.utils.ActivityUtils;

import java.util.List;

/**
 * The rows of a deal slider, each held by a DealSliderViewItemHolder kept as the row's tag; a tap
 * is tracked under the header and opens the deal. Until expanded it shows the first
 * COLLAPSED_COUNT deals; the header's see-all opens the rest.
 */
public class DealItemsAdapter extends ArrayAdapter<DealsHeaderItem> {

    /**
     * With 10 deals getCount returns 6 until expand, then 10; with 4 deals it returns 4 either
     * way.
     */
    private static final int COLLAPSED_COUNT = 6;

    private final int layoutId;
    private boolean showStoreName;
    private String gaEventCategory;
    private String headerTitle;
    private boolean expanded;

    public DealItemsAdapter(Context context, int layoutId, List<DealsHeaderItem> items, Long categoryId) {
        super(context, layoutId, items);
        this.layoutId = layoutId;
    }

    /** Whether the rows show their "Go to store" button. */
    public void setShowStoreName(boolean showStoreName) {
        this.showStoreName = showStoreName;
    }

    public void setGaEventCategory(String gaEventCategory) {
        this.gaEventCategory = gaEventCategory;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public void expand() {
        expanded = true;
        // notifyDataSetChanged makes the list ask getCount again and lay out the extra rows.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return expanded ? super.getCount() : Math.min(super.getCount(), COLLAPSED_COUNT);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
            // The holder is created only with a new view; a recycled view brings its holder back
            // in the tag.
            view.setTag(new DealSliderViewItemHolder(view));
        }
        final DealSliderViewItemHolder holder = (DealSliderViewItemHolder) view.getTag();
        final DealsHeaderItem item = getItem(position);
        holder.setShowGoToStore(showStoreName);
        holder.bindItem(getContext(), item);
        // A new listener is set on every bind so that the captured item matches the row's current
        // position; a recycled view would otherwise keep opening the deal it showed before.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.trackEvent(gaEventCategory, headerTitle, item.getHeaderItemTitle(), 1L);
                // Only activity type 7 with an NMobFragmentActivity context gets transition
                // options; in any other case options is null.
                Bundle options = item.getActivityType() == 7 && getContext() instanceof NMobFragmentActivity
                        ? holder.getTransitionOptions((NMobFragmentActivity) getContext(), item) : null;
                ActivityUtils.loadActivityByType(item.getActivityType(), item.getDetailApiEndPoint(), item.getTabParam(), item.getExtraParam(), null, getContext(), options);
            }
        });
        return view;
    }
}
