/*
 * Fills FeedHeaderView's title, see-all and slider list fields from views looked up by id in an
 * inflated layout, casting each view to its field's type; a missing view fails the lookup.
 */
package com.calberen.view.headers.feed;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

import org.lucasr.twowayview.TwoWayView;

public class FeedHeaderView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FeedHeaderView target, Object source) {
    target.sliderTitle = (TextView) finder.findRequiredView(source, R.id.sliderTitle, "field 'sliderTitle'");
    target.sliderSeeAll = (TextView) finder.findRequiredView(source, R.id.sliderSeeAll, "field 'sliderSeeAll'");
    target.sliderList = (TwoWayView) finder.findRequiredView(source, R.id.sliderList, "field 'sliderList'");
  }

  /**
   * Sets all three bound fields back to null.
   */
  public static void reset(FeedHeaderView target) {
    target.sliderTitle = null;
    target.sliderSeeAll = null;
    target.sliderList = null;
  }
}
