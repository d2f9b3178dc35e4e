/*
 * Adapts content items to slider rows: getView inflates a row only when no recycled view is given,
 * keeps its holder in the tag, rebinds it, and sets a fresh click listener that tracks the tap and
 * opens the item. If enableAutoScroll was called, the first getView whose parent is a TwoWayView
 * captures that list and starts the repeating scrollStep on it. An attach-state listener restarts
 * the timer when the list is attached to a window and removes it when the list is detached. From
 * then on the adapter stays tied to that one list.
 */
package com.calberen.fragment.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.analytics.EventTracker;
import com.calberen.holder.home.ContentSliderViewItemHolder;
import com.calberen.response.page.header.item.ContentHeaderItem;
import com.calberen.utils.ActivityUtils;

import org.lucasr.twowayview.TwoWayView;

import java.util.List;

/**
 * The rows of a content slider, each held by a ContentSliderViewItemHolder kept as the row's tag; a
 * tap is tracked under the header and opens the item. With auto scroll on, the list moves on by
 * one item every few seconds while it is shown.
 */
public class ContentSliderAdapter extends ArrayAdapter<ContentHeaderItem> {

    /**
     * In milliseconds, as postDelayed expects: one step every four seconds.
     */
    private static final long AUTO_SCROLL_DELAY = 4000;

    private final int layoutId;
    private String gaEventCategory;
    private String headerTitle;
    private boolean autoScroll;
    private TwoWayView scrolledList;

    public ContentSliderAdapter(Context context, int layoutId, List<ContentHeaderItem> items, String categoryName) {
        super(context, layoutId, items);
        this.layoutId = layoutId;
    }

    public void setGaEventCategory(String gaEventCategory) {
        this.gaEventCategory = gaEventCategory;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    /**
     * Takes effect at the next getView whose parent is a TwoWayView; nothing here turns it off
     * again.
     */
    public void enableAutoScroll() {
        autoScroll = true;
    }

    /**
     * Each run scrolls to the item after the last visible one, wrapping to the start, and then
     * schedules itself again. With 5 items and item 4 last visible, (4 + 1) % 5 gives 0, so the
     * list goes back to its first item.
     */
    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            if (scrolledList.isAttachedToWindow() && getCount() > 0) {
                scrolledList.smoothScrollToPosition((scrolledList.getLastVisiblePosition() + 1) % getCount());
            }
            // Reposts whether or not it scrolled, so an empty list keeps checking until items
            // arrive; only removeCallbacks in the detach listener stops the loop.
            scrolledList.postDelayed(this, AUTO_SCROLL_DELAY);
        }
    };

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
            view.setTag(new ContentSliderViewItemHolder(view));
        }
        // scrolledList == null makes this setup run once per adapter, so only one listener and one
        // timer are ever added.
        if (autoScroll && scrolledList == null && parent instanceof TwoWayView) {
            scrolledList = (TwoWayView) parent;
            scrolledList.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // Removing first leaves a single pending step, so the post made below and a
                    // later attach do not stack two timers.
                    v.removeCallbacks(scrollStep);
                    v.postDelayed(scrollStep, AUTO_SCROLL_DELAY);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    v.removeCallbacks(scrollStep);
                }
            });
            // Posted here as well as on attach, because the list may already be attached when
            // getView first runs, and then no attach event would come.
            scrolledList.postDelayed(scrollStep, AUTO_SCROLL_DELAY);
        }
        final ContentSliderViewItemHolder holder = (ContentSliderViewItemHolder) view.getTag();
        final ContentHeaderItem item = getItem(position);
        holder.bindItem(getContext(), item);
        // A new listener on every bind keeps the captured item in step with the row a recycled
        // view now shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.trackEvent(gaEventCategory, headerTitle, item.getHeaderItemTitle(), 1L);
                // Only activity type 8 with an NMobFragmentActivity context gets transition
                // options; in any other case options is null.
                Bundle options = item.getActivityType() == 8 && getContext() instanceof NMobFragmentActivity
                        ? holder.getTransitionOptions((NMobFragmentActivity) getContext(), item) : null;
                ActivityUtils.loadActivityByType(item.getActivityType(), item.getDetailApiEndPoint(), item.getTabParam(), item.getExtraParam(), null, getContext(), options);
            }
        });
        return view;
    }
}
