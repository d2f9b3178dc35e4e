/*
 * Adds a ViewPager and its CirclePageIndicator to the base slider row; the base constructor's
 * ButterKnife.inject call fills these fields as well, so the constructor only forwards the view.
 */
package com.calberen.holder.home.sliders;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.InjectView;

import com.calberen.R;
import com.viewpagerindicator.CirclePageIndicator;

public class BannerSliderListHolder extends BaseSliderListHolder {

    @InjectView(R.id.indicator)
    CirclePageIndicator mIndicator;

    @InjectView(R.id.pager)
    ViewPager mPager;

    public BannerSliderListHolder(View itemView) {
        super(itemView);
    }
}
