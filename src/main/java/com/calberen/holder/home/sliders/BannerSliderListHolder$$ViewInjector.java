/*
 * Binds BannerSliderListHolder's views in two stages. The base injector first fills the optional
 * title, list and see-all fields inherited from BaseSliderListHolder, then the pager and circle
 * indicator are looked up as required views. reset mirrors this order.
 */
package com.calberen.holder.home.sliders;

import android.support.v4.view.ViewPager;

import butterknife.ButterKnife.Finder;

import com.calberen.R;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * ViewInjector for {@link com.calberen.holder.home.sliders.BannerSliderListHolder}
 */
public class BannerSliderListHolder$$ViewInjector
{
    public static void inject(Finder finder, final com.calberen.holder.home.sliders.BannerSliderListHolder target, Object source)
    {
        // Without this delegation the inherited fields would stay null, since this injector does
        // not look them up itself.
        com.calberen.holder.home.sliders.BaseSliderListHolder$$ViewInjector.inject(finder, target, source);

        target.mPager = (ViewPager) finder.findRequiredView(source, R.id.pager, "field 'mPager'");
        target.mIndicator = (CirclePageIndicator) finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    }

    public static void reset(com.calberen.holder.home.sliders.BannerSliderListHolder target)
    {
        com.calberen.holder.home.sliders.BaseSliderListHolder$$ViewInjector.reset(target);

        target.mPager = null;
        target.mIndicator = null;
    }
}
