/*
 * Binds the price-drop card's views to the holder's fields by resource id, and clears them again
 * on reset. inject runs the base holder's injector first, so the inherited fields are set before
 * the card-specific ones; reset follows the same order. Each lookup is required, so if the layout
 * lacks any of these ids, inject fails with the quoted field name instead of leaving a null field.
 */
package com.calberen.holder.feed.slider;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.calberen.view.StrikethroughTextview;

public class FeedSliderPriceDropHolder$$ViewInjector {
  public static void inject(Finder finder, FeedSliderPriceDropHolder target, Object source) {
    FeedSliderBaseHolder$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, 2131297490, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, 2131297491, "field 'latestPrice'");
    target.latestPrice = (TextView) view;
    view = finder.findRequiredView(source, 2131297493, "field 'savedPrice'");
    // Cast to the custom strikethrough view, so the layout must use that class for this id.
    target.savedPrice = (StrikethroughTextview) view;
    view = finder.findRequiredView(source, 2131297492, "field 'percentageChange'");
    target.percentageChange = (TextView) view;
    view = finder.findRequiredView(source, 2131296802, "field 'imageView'");
    target.imageView = (ImageView) view;
    view = finder.findRequiredView(source, 2131297652, "field 'viewAllBtn'");
    target.viewAllBtn = (LinearLayout) view;
  }

  public static void reset(FeedSliderPriceDropHolder target) {
    FeedSliderBaseHolder$$ViewInjector.reset(target);
    target.name = null;
    target.latestPrice = null;
    target.savedPrice = null;
    target.percentageChange = null;
    target.imageView = null;
    target.viewAllBtn = null;
  }
}
