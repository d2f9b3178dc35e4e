/*
 * Builds the standard banner carousel header. The constructor stores the BannerHeader and inflates
 * the default-banner layout. It then fills a ViewPager through a BannerPagerAdapter over the
 * header items and ties a dot indicator to that pager. getHeaderView returns the inflated root,
 * which stays null when there was no inflater or no header.
 */
package com.calberen.view.headers.banner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.fragment.banner.BannerPagerAdapter;
import com.calberen.response.page.header.BannerHeader;
import com.calberen.utils.AppCollectionUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.view.headers.banner.base.BannerHeaderBase;
import com.viewpagerindicator.CirclePageIndicator;

public class DefaultBannerHeaderView extends BannerHeaderBase {

	View rootView = null;
	@InjectView(R.id.pager)
	ViewPager mPager;
	@InjectView(R.id.indicator)
	CirclePageIndicator mIndicator;
	BannerHeader bannerHeader = null;
	
	public DefaultBannerHeaderView(Context context, ViewGroup rootGroup, BannerHeader header) {
		super(context);
		this.bannerHeader = header;
		// Binding runs inside the constructor, so the view is ready as soon as construction
		// returns.
		bindHeader(rootGroup);
	}
	
	private void bindHeader(ViewGroup rootGroup){
		if(getInflater()!=null && bannerHeader!=null){
			
			LayoutInflater inflater = (LayoutInflater) getInflater();
			// attachToRoot is false, so rootGroup only supplies the layout params and the caller
			// must add the returned view itself.
			rootView = inflater.inflate(R.layout.default_banner_header_view, rootGroup, false);
			ButterKnife.inject(this, rootView);
			
			if(bannerHeader!=null && AppCollectionUtils.isNotEmpty(bannerHeader.getHeaderItems())){
				// The context must be an NMobFragmentActivity, because its support FragmentManager
				// feeds the adapter; any other context fails this cast.
				BannerPagerAdapter bannerPagerAdapter = new BannerPagerAdapter(((NMobFragmentActivity) getContext()).getSupportFragmentManager(), bannerHeader.getHeaderItems());
				bannerPagerAdapter.setViewType(bannerHeader.getViewType());
				mPager.setAdapter(bannerPagerAdapter);
				// Each instance replaces the layout's pager id with a generated random integer, so
				// two headers built from the same layout don't keep the same pager id.
				mPager.setId(AppUtils.generateRandomInteger());
				// A single item hides the indicator (GONE), while two or more items show it; for
				// example, three items give VISIBLE.
				mIndicator.setVisibility(bannerHeader.getHeaderItems().size()>1?View.VISIBLE:View.GONE);
				mIndicator.setViewPager(mPager);
			}
		}
	}

	@Override
	public View getHeaderView() {
		return rootView;
	}
}
