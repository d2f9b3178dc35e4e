/*
 * Binds BrandSliderListHolder's views in two stages. The base injector fills the optional fields
 * shared by slider rows. Then six brand views (header container, logo, name, sponsored text, visit
 * button and items pager) are looked up as required, so the layout must contain every one of those
 * ids. reset clears the base fields first, then these six.
 */
package com.calberen.holder.home.sliders;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.calberen.R;

/**
 * ViewInjector for {@link com.calberen.holder.home.sliders.BrandSliderListHolder}
 */
public class BrandSliderListHolder$$ViewInjector
{
    public static void inject(Finder finder, final com.calberen.holder.home.sliders.BrandSliderListHolder target, Object source)
    {
        com.calberen.holder.home.sliders.BaseSliderListHolder$$ViewInjector.inject(finder, target, source);

        // Each cast must match the layout's view class; a LinearLayout id that holds another view
        // type throws ClassCastException when the holder is created.
        target.brandHeaderContainer = (LinearLayout) finder.findRequiredView(source, R.id.brand_header, "field 'brandHeaderContainer'");
        target.brandLogo = (ImageView) finder.findRequiredView(source, R.id.brand_logo, "field 'brandLogo'");
        target.brandName = (TextView) finder.findRequiredView(source, R.id.brand_name, "field 'brandName'");
        target.sponsoredText = (TextView) finder.findRequiredView(source, R.id.sponsored, "field 'sponsoredText'");
        target.visitStoreBtn = (TextView) finder.findRequiredView(source, R.id.brand_visit, "field 'visitStoreBtn'");
        target.brandItemsContainer = (ViewPager) finder.findRequiredView(source, R.id.brand_items, "field 'brandItemsContainer'");
    }

    public static void reset(com.calberen.holder.home.sliders.BrandSliderListHolder target)
    {
        com.calberen.holder.home.sliders.BaseSliderListHolder$$ViewInjector.reset(target);

        target.brandHeaderContainer = null;
        target.brandLogo = null;
        target.brandName = null;
        target.sponsoredText = null;
        target.visitStoreBtn = null;
        target.brandItemsContainer = null;
    }
}
