/*
 * Binds the four child views of a DealHeaderView to its fields by resource id, and clears them
 * again. inject uses findRequiredView, so it fails when any of the four views is absent from
 * source. reset nulls the same four fields so the header stops holding the views.
 */
package com.calberen.view.headers.deal;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.calberen.R;

import org.lucasr.twowayview.TwoWayView;

public class DealHeaderView$$ViewInjector
{
	public static void inject(Finder finder, final com.calberen.view.headers.deal.DealHeaderView target, Object source)
	{
			target.seeAllBtn = (TextView) finder.findRequiredView(source, R.id.seeAllBtn, "field 'seeAllBtn'");
			target.sliderList = (TwoWayView) finder.findRequiredView(source, R.id.sliderList, "field 'sliderList'");
			target.sliderTitle = (TextView) finder.findRequiredView(source, R.id.sliderTitle, "field 'sliderTitle'");
			target.titleContainer = (RelativeLayout) finder.findRequiredView(source, R.id.titleContainer, "field 'titleContainer'");
	}

	public static void reset(com.calberen.view.headers.deal.DealHeaderView target)
	{
			target.seeAllBtn = null;
			target.sliderList = null;
			target.sliderTitle = null;
			target.titleContainer = null;
	}

}
