/*
 * Binds the deal card's extra view fields after the base holder's fields, and clears both sets
 * again.
 */
package com.calberen.holder.feed.slider;

import butterknife.ButterKnife.Finder;

public class FeedSliderDealHolder$$ViewInjector {
  public static void inject(Finder finder, final com.calberen.holder.feed.slider.FeedSliderDealHolder target, Object source) {
    // The base fields are injected first, so the deal holder gets the full set of base views as
    // well as its own six.
    com.calberen.holder.feed.slider.FeedSliderBaseHolder$$ViewInjector.inject(finder, target, source);
    target.name = (android.widget.TextView) finder.findRequiredView(source, 2131297490, "field 'name'");
    target.latestPrice = (android.widget.TextView) finder.findRequiredView(source, 2131297491, "field 'latestPrice'");
    // savedPrice must be the app's StrikethroughTextview at this id, or the cast fails.
    target.savedPrice = (com.calberen.view.StrikethroughTextview) finder.findRequiredView(source, 2131297493, "field 'savedPrice'");
    target.percentageChange = (android.widget.TextView) finder.findRequiredView(source, 2131297492, "field 'percentageChange'");
    target.imageView = (android.widget.ImageView) finder.findRequiredView(source, 2131296802, "field 'imageView'");
    target.viewAllBtn = (android.widget.LinearLayout) finder.findRequiredView(source, 2131297652, "field 'viewAllBtn'");
  }

  public static void reset(com.calberen.holder.feed.slider.FeedSliderDealHolder target) {
    // reset mirrors inject: the base fields are cleared first, then the six deal fields.
    com.calberen.holder.feed.slider.FeedSliderBaseHolder$$ViewInjector.reset(target);
    target.name = null;
    target.latestPrice = null;
    target.savedPrice = null;
    target.percentageChange = null;
    target.imageView = null;
    target.viewAllBtn = null;
  }
}
