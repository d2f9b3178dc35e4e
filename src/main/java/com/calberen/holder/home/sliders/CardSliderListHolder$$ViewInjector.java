/*
 * Binds CardSliderListHolder's views: the base injector fills the shared optional slider fields,
 * then slider_pager is looked up as a required ViewPager. reset clears the base fields and then
 * sliderPager.
 */
package com.calberen.holder.home.sliders;

import android.support.v4.view.ViewPager;

import butterknife.ButterKnife.Finder;

import com.calberen.R;

/**
 * ViewInjector for {@link com.calberen.holder.home.sliders.CardSliderListHolder}
 */
public class CardSliderListHolder$$ViewInjector
{
    public static void inject(Finder finder, final com.calberen.holder.home.sliders.CardSliderListHolder target, Object source)
    {
        com.calberen.holder.home.sliders.BaseSliderListHolder$$ViewInjector.inject(finder, target, source);

        target.sliderPager = (ViewPager) finder.findRequiredView(source, R.id.slider_pager, "field 'sliderPager'");
    }

    public static void reset(com.calberen.holder.home.sliders.CardSliderListHolder target)
    {
        com.calberen.holder.home.sliders.BaseSliderListHolder$$ViewInjector.reset(target);

        target.sliderPager = null;
    }
}
