/*
 * Assigns BrandHeaderView's six widget fields (container, logo, name, sponsored label, visit
 * button and item pager) from views found under source by resource id, casting each to its
 * declared type. ButterKnife.inject calls it once the brand layout is inflated. Every lookup goes
 * through findRequiredView, so all six views must exist in that layout.
 */
package com.calberen.view.headers.brand;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class BrandHeaderView$$ViewInjector {
  public static void inject(Finder finder, final com.calberen.view.headers.brand.BrandHeaderView target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131296394, "field 'brandHeaderContainer'");
    target.brandHeaderContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, 2131296399, "field 'brandLogo'");
    target.brandLogo = (ImageView) view;
    view = finder.findRequiredView(source, 2131296400, "field 'brandName'");
    target.brandName = (TextView) view;
    view = finder.findRequiredView(source, 2131297313, "field 'sponsoredText'");
    target.sponsoredText = (TextView) view;
    view = finder.findRequiredView(source, 2131297661, "field 'visitStoreBtn'");
    target.visitStoreBtn = (TextView) view;
    view = finder.findRequiredView(source, 2131296397, "field 'brandItemsContainer'");
    target.brandItemsContainer = (ViewPager) view;
  }

  /**
   * Sets all six fields back to null, dropping the header's references to the inflated views.
   */
  public static void reset(com.calberen.view.headers.brand.BrandHeaderView target) {
    target.brandHeaderContainer = null;
    target.brandLogo = null;
    target.brandName = null;
    target.sponsoredText = null;
    target.visitStoreBtn = null;
    target.brandItemsContainer = null;
  }
}
