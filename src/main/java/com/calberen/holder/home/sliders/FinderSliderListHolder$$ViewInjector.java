/*
 * Binds FinderSliderListHolder's views: the base injector fills the shared optional slider fields,
 * then a separate title TextView and a CustomExpandableGridList are looked up as required views.
 * reset clears the base fields before these two.
 */
package com.calberen.holder.home.sliders;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.calberen.R;
import com.calberen.view.CustomExpandableGridList;

/**
 * ViewInjector for {@link com.calberen.holder.home.sliders.FinderSliderListHolder}
 */
public class FinderSliderListHolder$$ViewInjector
{
    public static void inject(Finder finder, final com.calberen.holder.home.sliders.FinderSliderListHolder target, Object source)
    {
        com.calberen.holder.home.sliders.BaseSliderListHolder$$ViewInjector.inject(finder, target, source);

        // This title uses a different id from the base sliderTitle, which is optional; only this
        // one must be present in the layout.
        target.gadgetsliderTitle = (TextView) finder.findRequiredView(source, R.id.gadget_slider_title, "field 'gadgetsliderTitle'");
        target.gadgetFinderGrid = (CustomExpandableGridList) finder.findRequiredView(source, R.id.gadget_finder_grid, "field 'gadgetFinderGrid'");
    }

    public static void reset(com.calberen.holder.home.sliders.FinderSliderListHolder target)
    {
        com.calberen.holder.home.sliders.BaseSliderListHolder$$ViewInjector.reset(target);

        target.gadgetsliderTitle = null;
        target.gadgetFinderGrid = null;
    }
}
