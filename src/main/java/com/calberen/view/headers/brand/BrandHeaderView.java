/*
 * Builds a brand promotion header. The constructor stores the BrandHeader and inflates the brand
 * layout. It then fills the logo, name, sponsored label, background colour, a call-to-action
 * button and a pager of brand items from that header. Tapping the button opens the screen named by
 * the header's activity type and also fires campaign and analytics tracking. getHeaderView returns
 * the inflated root, or null when there was no inflater or no header.
 */
package com.calberen.view.headers.brand;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.activity.finder.FinderCategoryActivity;
import com.calberen.activity.home.HomeActivity;
import com.calberen.adapter.headers.BrandItemsPagerAdapter;
import com.calberen.analytics.AnalyticsTracker;
import com.calberen.analytics.EventTracker;
import com.calberen.response.page.header.BrandHeader;
import com.calberen.service.ServiceLocator;
import com.calberen.service.campaign.CampaignTracker;
import com.calberen.ui.DensityUtils;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.campaign.CampaignUtils;
import com.calberen.utils.image.PicassoUtils;
import com.calberen.view.headers.brand.base.BrandHeaderBase;

import java.util.HashMap;
import java.util.Map;

public class BrandHeaderView extends BrandHeaderBase {

	private View rootView = null;
	@InjectView(R.id.brand_header_container)
	LinearLayout brandHeaderContainer;
	@InjectView(R.id.brand_logo)
	ImageView brandLogo;
	@InjectView(R.id.brand_name)
	TextView brandName;
	@InjectView(R.id.sponsored_text)
	TextView sponsoredText;
	@InjectView(R.id.visit_store_btn)
	TextView visitStoreBtn;
	@InjectView(R.id.brand_items_container)
	ViewPager brandItemsContainer;
	private boolean compact = false;
	private BrandHeader brandHeader = null;
	
	public BrandHeaderView(Context context, ViewGroup rootGroup, BrandHeader header, boolean compact) {
		super(context);
		this.brandHeader = header;
		this.compact = compact;
		// Binding runs inside the constructor, so all views are filled as soon as construction
		// returns.
		bindHeader(rootGroup);
	}
	
	private void bindHeader(ViewGroup rootGroup){
		if(getInflater()!=null && brandHeader!=null){
			
			LayoutInflater inflater = (LayoutInflater) getInflater();
			rootView = inflater.inflate(R.layout.brand_header_view, rootGroup, false);
			ButterKnife.inject(this, rootView);
			
			// Product-themed headers get a 16dp top margin on the container, converted to pixels
			// for the device through DensityUtils.
			if(brandHeader.isProductTheme()){
				((LinearLayout.LayoutParams)brandHeaderContainer.getLayoutParams()).topMargin = (int)DensityUtils.convertDpToPixel(16.0f, getContext());
			}
			
			visitStoreBtn.setTypeface(FontUtils.getRobotoMediumFont());
			sponsoredText.setTypeface(FontUtils.getRobotoRegularFont());
			brandName.setTypeface(FontUtils.getRobotoMediumFont());
			brandName.setText(StringUtils.formatSpecialChars(brandHeader.getHeaderTitle()));
			
			// The logo loads only for a non-blank URL; a null or whitespace-only URL leaves
			// brandLogo as it was inflated.
			if(brandHeader.getThumbImageUrl()!=null && !brandHeader.getThumbImageUrl().trim().isEmpty()){
				PicassoUtils.getPicasso().load(brandHeader.getThumbImageUrl()).into(brandLogo);
			}
			
			// A blank colour is skipped. A value like "#FF0000" sets red, while a string that
			// Color.parseColor rejects throws and is swallowed, so the container keeps its layout
			// background.
			if(brandHeader.getBackgroundColor()!=null && !brandHeader.getBackgroundColor().trim().isEmpty()){
				try{
					brandHeaderContainer.setBackgroundColor(Color.parseColor(brandHeader.getBackgroundColor()));
				}
				catch(Exception e){
					//unable to parse background color 
				}
			}
			// The label is GONE when the sponsored text is empty by StringUtils' test, though its
			// text is still set on the next line.
			sponsoredText.setVisibility(StringUtils.isNotEmpty(brandHeader.getSponsoredText())?View.VISIBLE:View.GONE);
			sponsoredText.setText(StringUtils.formatSpecialChars(brandHeader.getSponsoredText()));
			
			// An activity type of 0 gets no click listener and hides the button.
			if(brandHeader.getActivityType()!=0){
				visitStoreBtn.setText(StringUtils.formatSpecialChars(brandHeader.getCallToActionText()));
				visitStoreBtn.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Navigation runs first, and the tracking below follows on the same tap.
						ActivityUtils.loadActivityByTypeWithAnimation(brandHeader.getActivityType(), brandHeader.getEndPoint(), brandHeader.getTabParam(), brandHeader.getExtraParam(), getContext());
						// With campaign data present, the click-tracking URL is hit and a campaign
						// click event is logged; the cast requires the context to be an Activity.
						if(brandHeader.getCampaignData()!=null){
							CampaignTracker campaignTracker = (CampaignTracker) ServiceLocator.getServiceLocator().getService(CampaignTracker.class);
							campaignTracker.hitTrackingUrl(brandHeader.getCampaignData().getClickTrackingUrl());
							campaignTracker.trackCampaignEvent(brandHeader.getCampaignData().getGoogleCampaignId(), AppUtils.getGaEventCategory((Activity)getContext()), brandHeader.getCampaignData().getGaActionClick(), null);
						}
						// Only the home and finder-category screens send the brandad/viewall
						// event, to EventTracker and to AnalyticsTracker. For a category X, the
						// AnalyticsTracker tag is "X:brandad" with action "viewall".
						if(getContext() instanceof HomeActivity || getContext() instanceof FinderCategoryActivity){
							EventTracker.sendEvent(CampaignUtils.getGaEventCategory((Activity)getContext()), "brandad", "viewall", 1L);
							Map<String, String> propMap = new HashMap<String, String>();
							propMap.put("action", "viewall");
							AnalyticsTracker.tagEvent(new StringBuilder().append(CampaignUtils.getGaEventCategory((Activity)getContext())).append(":").append("brandad").toString(), propMap);
						}
					}
				});
			}
			else{
				visitStoreBtn.setVisibility(View.GONE);
			}
			
			// A null or empty item list leaves the pager without an adapter.
			if(brandHeader.getHeaderItems()!=null && brandHeader.getHeaderItems().size()>0){
				// The pager gets a random id before its adapter, built on the activity's support
				// FragmentManager, is attached; the context must be an NMobFragmentActivity for
				// that cast.
				brandItemsContainer.setId(AppUtils.generateRandomInteger());
				BrandItemsPagerAdapter brandItemsPagerAdapter = new BrandItemsPagerAdapter(((NMobFragmentActivity) getContext()).getSupportFragmentManager(), getContext(), brandHeader.getHeaderItems(), brandHeader.getViewType());
				brandItemsContainer.setAdapter(brandItemsPagerAdapter);
			}
		}
	}

	@Override
	public View getHeaderView() {
		return rootView;
	}
}
