/*
 * Fills ProductHeaderView's four widget fields from views looked up by id in an inflated layout;
 * seeAllBtn is bound to the sliderSeeAll id, so that field's name and its layout id differ.
 */
package com.calberen.view.headers.product;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

import org.lucasr.twowayview.TwoWayView;

public class ProductHeaderView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ProductHeaderView target, Object source) {
    target.seeAllBtn = (TextView) finder.findRequiredView(source, R.id.sliderSeeAll, "field 'seeAllBtn'");
    target.sliderList = (TwoWayView) finder.findRequiredView(source, R.id.sliderList, "field 'sliderList'");
    target.sliderTitle = (TextView) finder.findRequiredView(source, R.id.sliderTitle, "field 'sliderTitle'");
    target.titleContainer = (RelativeLayout) finder.findRequiredView(source, R.id.title_container, "field 'titleContainer'");
  }

  /**
   * Nulls all four fields so the header no longer holds the views.
   */
  public static void reset(ProductHeaderView target) {
    target.seeAllBtn = null;
    target.sliderList = null;
    target.sliderTitle = null;
    target.titleContainer = null;
  }
}
