/*
 * Assigns DefaultBannerHeaderView's pager and indicator fields from views found under source by
 * resource id, casting each to its widget type. ButterKnife.inject calls it once the layout is
 * inflated, and because it uses findRequiredView, both views must exist in that layout.
 */
package com.calberen.view.headers.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife.Finder;

import com.viewpagerindicator.CirclePageIndicator;

public class DefaultBannerHeaderView$$ViewInjector {
  public static void inject(Finder finder, final com.calberen.view.headers.banner.DefaultBannerHeaderView target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131297044, "field 'mPager'");
    target.mPager = (ViewPager) view;
    view = finder.findRequiredView(source, 2131296751, "field 'mIndicator'");
    target.mIndicator = (CirclePageIndicator) view;
  }

  /**
   * Sets both fields back to null so the header drops its references to the inflated views.
   */
  public static void reset(com.calberen.view.headers.banner.DefaultBannerHeaderView target) {
    target.mPager = null;
    target.mIndicator = null;
  }
}
