/*
 * Adds one required ViewPager to the base slider row; the base constructor binds it.
 */
package com.calberen.holder.home.sliders;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.InjectView;

import com.calberen.R;

public class CardSliderListHolder extends BaseSliderListHolder
{
    @InjectView(R.id.slider_pager)
    ViewPager sliderPager;

    public CardSliderListHolder(View itemView) {
        super(itemView);
    }

}
