/*
 * Binds the four child views of a DealVerticalHeaderView to its fields and clears them again.
 * Three lookups use literal ids and titleContainer uses R.id; each has to equal the @InjectView
 * value on the matching field. findRequiredView makes inject fail when any view is absent, and
 * reset nulls the same four fields.
 */
package com.calberen.view.headers.deal;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.calberen.R;
import com.calberen.view.CustomExpandableGridList;

public class DealVerticalHeaderView$$ViewInjector
{
	public static void inject(Finder finder, final com.calberen.view.headers.deal.DealVerticalHeaderView target, Object source)
	{
			target.seeAllBtn = (TextView) finder.findRequiredView(source, 2131297652, "field 'seeAllBtn'");
			target.sliderList = (CustomExpandableGridList) finder.findRequiredView(source, 2131296559, "field 'sliderList'");
			target.sliderTitle = (TextView) finder.findRequiredView(source, 2131296560, "field 'sliderTitle'");
			target.titleContainer = (RelativeLayout) finder.findRequiredView(source, R.id.titleContainer, "field 'titleContainer'");
	}

	public static void reset(com.calberen.view.headers.deal.DealVerticalHeaderView target)
	{
			target.seeAllBtn = null;
			target.sliderList = null;
			target.sliderTitle = null;
			target.titleContainer = null;
	}

}
