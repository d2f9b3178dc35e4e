/*
 * Builds a header that shows the video items of a VideoHeader in a horizontally scrolling
 * TwoWayView. The constructor stores the data and title, then bindView inflates the layout,
 * injects the view fields, styles the title and see-all button, and attaches a VideoSliderAdapter
 * over the header items. With a nonzero activity type the see-all button logs to two analytics
 * trackers, reports campaign clicks when campaign data exists, and opens the target screen;
 * otherwise it is hidden.
 */
package com.calberen.view.headers.video;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.analytics.AnalyticsTracker;
import com.calberen.analytics.EventTracker;
import com.calberen.adapter.headers.VideoSliderAdapter;
import com.calberen.response.page.header.VideoHeader;
import com.calberen.service.ServiceLocator;
import com.calberen.service.campaign.CampaignTracker;
import com.calberen.ui.DensityUtils;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.view.headers.video.base.BaseVideoHeaderView;

import java.util.HashMap;
import java.util.Map;

import org.lucasr.twowayview.TwoWayView;

/**
 * Header showing video items in a horizontal slider.
 */
public class VideoHeaderView extends BaseVideoHeaderView {

	/**
	 * Stays null when bindView returns early, so getHeaderView then returns null.
	 */
	private View rootView = null;
	private boolean compact = false;
	private VideoHeader headerData = null;
	
	@InjectView(R.id.btn_see_all)
	TextView seeAllBtn;

	@InjectView(R.id.slider_list)
	TwoWayView sliderList;

	@InjectView(R.id.slider_title)
	TextView sliderTitle;
	
	@InjectView(R.id.titleContainer)
	RelativeLayout titleContainer;

	public VideoHeaderView(Context context, ViewGroup parentView,
			VideoHeader headerData, boolean compact,String title) {
		super(context);
		this.headerData = headerData;
		this.compact = compact;
		// Data and title are set before bindView because it reads headerData and passes getTitle()
		// to the click handler and the adapter.
		setTitle(title);
		bindView(parentView);
	}

	private void bindView(ViewGroup parentView) {
		// Without an inflater or data nothing is inflated and every injected field stays null.
		if (getInflater() == null || headerData == null) {
			return;
		}
		rootView = getInflater().inflate(R.layout.video_header_slider,
				parentView, false);
		// Must run before any field use below; the fields are found inside rootView, which is
		// inflated without being attached to parentView.
		ButterKnife.inject(this, rootView);
		sliderTitle.setText(StringUtils.formatSpecialChars(headerData
				.getHeaderTitle()));
		sliderTitle.setTypeface(FontUtils.getRobotoBoldFont());
		seeAllBtn.setTypeface(FontUtils.getRobotoMediumFont());
		// An empty link text falls back to the see_all_label_text string resource.
		seeAllBtn.setText(StringUtils.isNotEmpty(headerData.getLinkText()) ? StringUtils
						.formatSpecialChars(headerData.getLinkText())
						: getContext().getResources().getString(
								R.string.see_all_label_text));
		
		// Product theme adds extra spacing around the slider
		if (headerData.isProductTheme()) {
			// The cast needs the title container's parent in the layout to be a LinearLayout; the
			// margin is changed on the existing params object.
			LayoutParams rl = (LayoutParams) titleContainer.getLayoutParams();
			rl.topMargin = (int)DensityUtils.dpToPx(16,
					getContext());
			int margin = (int) DensityUtils.dpToPx(8, getContext());
			sliderTitle.setPadding(margin, 0, 0, 0);
			sliderList.setPadding(margin, 0, 0, 0);
			// Bottom padding is twice the int-truncated 8dp value, so a 21 px margin gives 42 px
			// below the slider.
			rootView.setPadding(0, 0, 0, margin*2);
		}
		
		// An activity type of 0 means no target, so the button is removed with GONE and takes no
		// space.
		if(headerData.getActivityType() != 0){
			// Add on click functionality for see all btn
			seeAllBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					EventTracker.trackEvent(getTitle(), headerData.getHeaderTitle(), "viewall", 1);
					Map<String, String> map = new HashMap<String, String>();
					map.put("action", headerData.getHeaderTitle());
					map.put("label", "viewall");
					// Both trackers file the click under getTitle(), with the header title as
					// action and viewall as label.
					AnalyticsTracker.sendEvent(getTitle(), map);
					
					if(headerData.getCampaignData() != null){
						// Track the campaign click
			            CampaignTracker campaignTracker = ServiceLocator.getInstance().getService(CampaignTracker.class);
			            campaignTracker.trackClickUrl(headerData.getCampaignData().getClickTrackingUrl());
			            // The cast expects the context given to the constructor to be an Activity.
			            campaignTracker.sendCampaignEvent(headerData.getCampaignData().getGoogleCampaignId(), AppUtils.getGaEventCategory((Activity)getContext()), headerData.getCampaignData().getGaActionClick(), null);
					}
					
					ActivityUtils.loadActivityByTypeWithAnimation(headerData.getActivityType(), headerData.getEndPoint(), 
							headerData.getTabParam(), headerData.getExtraParam(), getContext());
				}
			});
		}else{
			seeAllBtn.setVisibility(View.GONE);
		}
		
		VideoSliderAdapter sliderAdapter = new VideoSliderAdapter(getContext(),
				R.layout.video_list_item_layout,
				headerData.getHeaderItems());
		sliderAdapter.setTitle(getTitle());
		
		sliderAdapter.setHeaderTitle(headerData.getHeaderTitle());
		
		
		sliderList.setAdapter(sliderAdapter);
	}

	@Override
	public View getHeaderView() {
		return rootView;
	}

}
