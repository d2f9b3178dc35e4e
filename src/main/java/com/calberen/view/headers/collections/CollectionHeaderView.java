/*
 * Builds a titled horizontal carousel of collection items with an optional link that opens a
 * further screen. populate runs from the constructor. It inflates the layout, binds the views,
 * styles the title, applies product-theme spacing, wires the link and item clicks, and sets the
 * adapter over the header's items. Both click handlers read the stored header when they fire.
 * rootView stays null without an inflater or a header.
 */
package com.calberen.view.headers.collections;

import android.content.Context;
import android.view.LayoutInflater;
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
import com.calberen.adapter.collections.CollectionSliderAdapter;
import com.calberen.response.page.header.CollectionHeader;
import com.calberen.response.page.header.item.CollectionHeaderItem;
import com.calberen.ui.DensityUtils;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.view.headers.collections.base.CollectionHeaderBase;

import java.util.HashMap;
import java.util.Map;

import org.lucasr.twowayview.TwoWayView;

public class CollectionHeaderView extends CollectionHeaderBase {

    @InjectView(R.id.slider_title)
    TextView sliderTitle;
    @InjectView(R.id.slider_see_all)
    TextView sliderSeeAll;
    @InjectView(R.id.slider_list)
    TwoWayView sliderList;
    @InjectView(R.id.title_container)
    RelativeLayout titleContainer;
    View rootView = null;
    private CollectionHeader header = null;

    public CollectionHeaderView(Context context, ViewGroup parent, CollectionHeader header) {
        super(context);
        this.header = header;
        populate(parent);
    }

    private void populate(ViewGroup parent) {
        if (getInflater() != null && header != null) {
            LayoutInflater inflater = getInflater();
            rootView = inflater.inflate(R.layout.view_collection_carousel_landscape, parent, false);
            ButterKnife.inject(this, rootView);
            sliderTitle.setText(StringUtils.formatSpecialChars(header.getHeaderTitle()));
            sliderTitle.setTypeface(FontUtils.getRobotoBoldFont());
            sliderSeeAll.setTypeface(FontUtils.getRobotoMediumFont());
            if (header.isProductTheme()) {
                // The title row's parent in the layout must give it LinearLayout.LayoutParams for
                // this cast.
                LinearLayout.LayoutParams containerLlp = (LinearLayout.LayoutParams) titleContainer.getLayoutParams();
                int top = (int) DensityUtils.dpToPx(16, getContext());
                containerLlp.topMargin = top;
                // Product theme adds a 16 dp top margin on the title row and 8 dp left padding on
                // the title and list. It also adds twice that padding below the whole view.
                int padding = (int) DensityUtils.dpToPx(8, getContext());
                sliderTitle.setPadding(padding, 0, 0, 0);
                sliderList.setPadding(padding, 0, 0, 0);
                rootView.setPadding(0, 0, 0, padding * 2);
            }
            // An activity type of 0 means there is no target screen, so the link is hidden.
            // Otherwise its text is the header's link text or, when that is empty, the see_all
            // string.
            if (header.getActivityType() != 0) {
                sliderSeeAll.setText(StringUtils.isNotEmpty(header.getLinkText()) ? StringUtils.formatSpecialChars(header.getLinkText()) : getContext().getResources().getString(R.string.see_all));
                sliderSeeAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            EventTracker.trackEvent(getTitle(), header.getHeaderTitle(), "readAll", 1L);
                        } catch (Exception e) {
                            // tracking failures must not block navigation
                        }
                        // Navigation runs after the tracking try block and outside it, so the
                        // screen still opens when tracking throws.
                        ActivityUtils.loadActivityByTypeWithAnimation(header.getActivityType(), header.getEndPoint(),
                                header.getTabParam(), header.getExtraParam(), getContext());
                    }
                });
            } else
                sliderSeeAll.setVisibility(View.GONE);
            // The adapter and the item click handler read the same header list, so position i maps
            // to the item the adapter showed.
            CollectionSliderAdapter adapter = new CollectionSliderAdapter(getContext(), header.getHeaderItems());
            sliderList.setAdapter(adapter);
            sliderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Opens the item's own target first; tracking follows.
                    CollectionHeaderItem item = header.getHeaderItems().get(i);
                    ActivityUtils.loadActivityByTypeWithAnimation(item.getActivityType(), item.getDetailApiEndPoint(),
                            item.getTabParam(), item.getExtraParam(), getContext());
                    try {
                        // Both tracking calls share one try, so if trackEvent throws, the
                        // analytics event is not logged.
                        EventTracker.trackEvent(getTitle(), header.getHeaderTitle(), item.getHeaderItemTitle(), 1L);
                        Map<String, String> properties = new HashMap<String, String>();
                        properties.put("action", header.getHeaderTitle());
                        properties.put("label", item.getHeaderItemTitle());
                        AnalyticsTracker.logEvent(getTitle(), properties);
                    } catch (Exception e) {
                        // tracking failures are ignored
                    }
                }
            });
        }
    }

    @Override
    public View getHeaderView() {
        return rootView;
    }

}
