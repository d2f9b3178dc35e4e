/*
 * Sets CardHeaderView's pager field to the slider_pager view found in the source, and sets it back
 * to null in reset.
 */
package com.calberen.view.headers.card;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife.Finder;

import com.calberen.R;

public class CardHeaderView$$ViewInjector {
  public static void inject(Finder finder, CardHeaderView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.slider_pager, "field 'sliderList'");
    target.sliderList = (ViewPager) view;
  }

  public static void reset(CardHeaderView target) {
    target.sliderList = null;
  }
}
