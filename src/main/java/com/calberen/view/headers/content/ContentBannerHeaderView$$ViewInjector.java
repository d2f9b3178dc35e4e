/*
 * Sets ContentBannerHeaderView's pager and indicator fields from the banner_pager and
 * banner_indicator views found in the source, and sets both back to null in reset.
 */
package com.calberen.view.headers.content;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife.Finder;

import com.calberen.R;
import com.viewpagerindicator.CirclePageIndicator;

public class ContentBannerHeaderView$$ViewInjector {
  public static void inject(Finder finder, ContentBannerHeaderView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.banner_pager, "field 'bannerPager'");
    target.bannerPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.banner_indicator, "field 'indicator'");
    target.indicator = (CirclePageIndicator) view;
  }

  public static void reset(ContentBannerHeaderView target) {
    target.bannerPager = null;
    target.indicator = null;
  }
}
