/*
 * Builds a header that lists the video items of a VideoHeader vertically in a
 * CustomExpandableGridList that starts with four rows and opens or closes the rest with an icon
 * button. As in the horizontal header, the constructor stores data and title before bindView
 * inflates, injects and styles the views, and the see-all button logs analytics and campaign
 * clicks before opening the target screen, or is hidden when the activity type is 0. The list is
 * filled by a VideoSliderAdapter using the in-list item layout.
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
import com.calberen.view.CustomExpandableGridList;
import com.calberen.view.headers.video.base.BaseVideoHeaderView;

import java.util.HashMap;
import java.util.Map;

public class VideoVerticalHeaderView extends BaseVideoHeaderView {

	/**
	 * Null when bindView returned early; getHeaderView returns it as is.
	 */
	private View rootView = null;
	private boolean compact = false;
	private VideoHeader headerData = null;

	@InjectView(R.id.section_btn_see_all)
	TextView seeAllBtn;

	@InjectView(R.id.section_item_grid_list)
	CustomExpandableGridList videoHeaderList;

	@InjectView(R.id.section_title)
	TextView sliderTitle;
	
	@InjectView(R.id.titleContainer)
	RelativeLayout titleContainer;

	public VideoVerticalHeaderView(Context context, ViewGroup parentView,
			VideoHeader headerData, boolean compact,String title) {
		super(context);
		this.headerData = headerData;
		this.compact = compact;
		setTitle(title);
		// Runs last since it reads headerData and getTitle().
		bindView(parentView);

	}

	private void bindView(ViewGroup parentView) {
		// Without an inflater or data the fields are never injected and stay null.
		if (getInflater() == null || headerData == null) {
			return;
		}
		rootView = getInflater().inflate(R.layout.section_item_v_list,
				parentView, false);
		ButterKnife.inject(this, rootView);
		sliderTitle.setText(StringUtils.formatSpecialChars(headerData
				.getHeaderTitle()));
		sliderTitle.setTypeface(FontUtils.getRobotoBoldFont());

		// List behaviour is configured before setAdapter at the end of this method.
		videoHeaderList.setNumDefaultRows(4);
		videoHeaderList.setStyle(CustomExpandableGridList.ListStyle.LIST);
		videoHeaderList
				.setMoreBtnStyle(CustomExpandableGridList.MoreButtonStyle.OPEN_CLOSE_ICON);
		videoHeaderList.setItemClickListener(null);
		
		seeAllBtn.setTypeface(FontUtils.getRobotoMediumFont());
		seeAllBtn.setText(StringUtils.isNotEmpty(headerData.getLinkText()) ? StringUtils
						.formatSpecialChars(headerData.getLinkText())
						: getContext().getResources().getString(
								R.string.see_all_label_text));
		
		// Product theme adds extra spacing around the title
		if (headerData.isProductTheme()) {
			// Needs the title container's layout parent to be a LinearLayout; unlike the slider
			// header, only the title gets the 8dp inset here, not the list or the root.
			LayoutParams rl = (LayoutParams) titleContainer.getLayoutParams();
			rl.topMargin = (int)DensityUtils.dpToPx(16,
					getContext());
			sliderTitle.setPadding((int)DensityUtils.dpToPx(8, getContext()), 0, 0, 0);
		}
		
		// A zero activity type hides the button with GONE instead of wiring the click.
		if(headerData.getActivityType() != 0){
			// Add on click functionality for see all btn
			seeAllBtn.setOnClickListener(new View.OnClickListener() {
	
				@Override
				public void onClick(View v) {
					EventTracker.trackEvent(getTitle(), headerData.getHeaderTitle(), "viewall", 1);
					Map<String, String> map = new HashMap<String, String>();
					map.put("action", headerData.getHeaderTitle());
					map.put("label", "viewall");
					// Event and analytics map both use getTitle() as category, the header title as
					// action and viewall as label.
					AnalyticsTracker.sendEvent(getTitle(), map);
					
					if(headerData.getCampaignData() != null){
						// Track the campaign click
			            CampaignTracker campaignTracker = ServiceLocator.getInstance().getService(CampaignTracker.class);
			            campaignTracker.trackClickUrl(headerData.getCampaignData().getClickTrackingUrl());
			            // Requires the context given to the constructor to be an Activity.
			            campaignTracker.sendCampaignEvent(headerData.getCampaignData().getGoogleCampaignId(), AppUtils.getGaEventCategory((Activity)getContext()), headerData.getCampaignData().getGaActionClick(), null);
					}
					
					ActivityUtils.loadActivityByTypeWithAnimation(headerData.getActivityType(), headerData.getEndPoint(), 
							headerData.getTabParam(), headerData.getExtraParam(), getContext());
					
				}
			});
		}else{
			seeAllBtn.setVisibility(View.GONE);
		}
		// Same adapter class as the slider header, but with the in-list item layout.
		VideoSliderAdapter vAdapter = new VideoSliderAdapter(getContext(),
				R.layout.video_list_item_layout_in_list,
				headerData.getHeaderItems());
		vAdapter.setTitle(getTitle());
		vAdapter.setHeaderTitle(headerData.getHeaderTitle());
		videoHeaderList.setAdapter(vAdapter);
	}

	@Override
	public View getHeaderView() {
		return rootView;
	}
}
