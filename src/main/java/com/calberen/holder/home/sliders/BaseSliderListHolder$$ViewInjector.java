/*
 * Binds the three fields shared by slider row holders using findOptionalView, so a layout missing
 * one of these ids leaves that field null instead of failing. Subclass injectors call inject and
 * reset here before handling their own fields.
 */
package com.calberen.holder.home.sliders;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.calberen.R;

import org.lucasr.twowayview.TwoWayView;

/**
 * ViewInjector for {@link com.calberen.holder.home.sliders.BaseSliderListHolder}
 */
public class BaseSliderListHolder$$ViewInjector
{
    public static void inject(Finder finder, final com.calberen.holder.home.sliders.BaseSliderListHolder target, Object source)
    {

        target.seeAllBtn = (TextView) finder.findOptionalView(source, R.id.seeAllBtn);
        target.sliderList = (TwoWayView) finder.findOptionalView(source, R.id.slider_list);
        target.sliderTitle = (TextView) finder.findOptionalView(source, R.id.slider_title);

    }

    public static void reset(com.calberen.holder.home.sliders.BaseSliderListHolder target)
    {
        target.seeAllBtn = null;
        target.sliderList = null;
        target.sliderTitle = null;
    }
}
