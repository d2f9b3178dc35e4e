/*
 * Builds the default content carousel: a titled horizontal list of large content items with a
 * read-all link and optional auto-scroll. The link can also report campaign data. populate runs
 * from the constructor: it inflates and binds, applies product-theme spacing, wires the link and
 * then sets the slider adapter. The context must be an Activity, since it is cast to one for the
 * analytics category. rootView stays null without an inflater or a header.
 */
package com.calberen.view.headers.content;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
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
import com.calberen.fragment.home.ContentSliderAdapter;
import com.calberen.response.page.header.ContentHeader;
import com.calberen.service.ServiceLocator;
import com.calberen.service.campaign.CampaignTracker;
import com.calberen.ui.DensityUtils;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.view.headers.content.base.BaseContentHeaderView;

import java.util.HashMap;
import java.util.Map;

import org.lucasr.twowayview.TwoWayView;

public class ContentDefaultHeaderView extends BaseContentHeaderView {

    @InjectView(R.id.slider_title)
    TextView sliderTitle;
    @InjectView(R.id.slider_see_all)
    TextView seeAllBtn;
    @InjectView(R.id.slider_list)
    TwoWayView sliderList;
    @InjectView(R.id.title_container)
    RelativeLayout titleContainer;
    private View rootView = null;
    private ContentHeader header = null;
    private boolean autoScroll = false;

    public ContentDefaultHeaderView(Context context, ViewGroup parent, ContentHeader header, boolean autoScroll) {
        super(context);
        this.header = header;
        this.autoScroll = autoScroll;
        populate(parent);
    }

    private void populate(ViewGroup parent) {
        if (getInflater() != null && header != null) {
            LayoutInflater inflater = getInflater();
            rootView = inflater.inflate(R.layout.view_content_carousel_default, parent, false);
            ButterKnife.inject(this, rootView);
            // Product theme adds a 16 dp top margin on the title row, plus 8 dp left and 16 dp
            // bottom padding on the whole view. The collection header instead pads the title and
            // the list.
            if (header.isProductTheme()) {
                LinearLayout.LayoutParams containerLlp = (LinearLayout.LayoutParams) titleContainer.getLayoutParams();
                int top = (int) DensityUtils.dpToPx(16, getContext());
                containerLlp.topMargin = top;
                int padding = (int) DensityUtils.dpToPx(8, getContext());
                rootView.setPadding(padding, 0, 0, padding * 2);
            }
            sliderTitle.setText(StringUtils.formatSpecialChars(header.getHeaderTitle()));
            sliderTitle.setTypeface(FontUtils.getRobotoBoldFont());
            // The link text falls back to the read_all string when empty. It is set even when the
            // link is hidden below.
            seeAllBtn.setText(StringUtils.isNotEmpty(header.getLinkText()) ? StringUtils.formatSpecialChars(header.getLinkText()) : getContext().getResources().getString(R.string.read_all));
            seeAllBtn.setTypeface(FontUtils.getRobotoMediumFont());
            // The link is wired only with a nonzero activity type and a non-null endpoint. A null
            // endpoint hides it even when a type is set.
            if (header.getActivityType() != 0 && header.getEndPoint() != null) {
                seeAllBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Event tracking, analytics logging and campaign tracking all run before
                        // navigation, in that order.
                        EventTracker.trackEvent(getTitle(), header.getHeaderTitle(), "readAll", 1L);
                        Map<String, String> properties = new HashMap<String, String>();
                        properties.put("action", header.getHeaderTitle());
                        properties.put("label", "readAll");
                        AnalyticsTracker.logEvent(getTitle(), properties);
                        // Campaign click and GA events are sent only for headers that carry
                        // campaign data.
                        if (header.getCampaignData() != null) {
                            CampaignTracker tracker = ServiceLocator.getInstance().getService(CampaignTracker.class);
                            tracker.trackClickUrl(header.getCampaignData().getClickTrackingUrl());
                            tracker.trackGaEvent(header.getCampaignData().getGoogleCampaignId(), AppUtils.getGaEventCategory((Activity) getContext()), header.getCampaignData().getGaActionClick(), null);
                        }
                        ActivityUtils.loadActivityByTypeWithAnimation(header.getActivityType(), header.getEndPoint(),
                                header.getTabParam(), header.getExtraParam(), getContext());
                    }
                });
            } else
                seeAllBtn.setVisibility(View.GONE);
            ContentSliderAdapter sliderAdapter = new ContentSliderAdapter(getContext(), R.layout.view_content_list_item_large, header.getHeaderItems(), header.getCategoryName());
            // The adapter's category, title and auto-scroll are set before setAdapter, so the list
            // starts with them in place.
            sliderAdapter.setGaEventCategory(AppUtils.getGaEventCategory((Activity) getContext()));
            sliderAdapter.setHeaderTitle(header.getHeaderTitle());
            if (autoScroll)
                sliderAdapter.enableAutoScroll();
            sliderList.setAdapter(sliderAdapter);
        }
    }

    @Override
    public View getHeaderView() {
        return rootView;
    }

}
