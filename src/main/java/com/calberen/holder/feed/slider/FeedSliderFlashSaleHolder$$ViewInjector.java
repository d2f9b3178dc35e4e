/*
 * Copies the flash-sale card's six views out of the inflated source onto a
 * FeedSliderFlashSaleHolder, and later clears them. Both methods delegate to the base holder's
 * injector first, so inherited views are handled before the subclass fields. findRequiredView
 * fails when an id is missing from the layout and names the field in its message, so the layout
 * must contain all six ids.
 */
package com.calberen.holder.feed.slider;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.calberen.R;

public class FeedSliderFlashSaleHolder$$ViewInjector {
  public static void inject(Finder finder, final FeedSliderFlashSaleHolder target, Object source) {
    FeedSliderBaseHolder$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_flashTime, "field 'tvFlashTime'");
    target.tvFlashTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_flashPrice, "field 'tvFlashPrice'");
    target.tvFlashPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_flash, "field 'ivFlash'");
    target.ivFlash = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_flashStore, "field 'ivFlashStore'");
    target.ivFlashStore = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_time_container, "field 'llTimeContainer'");
    target.llTimeContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_price_container, "field 'llPriceContainer'");
    target.llPriceContainer = (LinearLayout) view;
  }

  /**
   * Nulls the same six fields so the holder no longer references the released view tree. The base
   * reset clears the inherited fields first.
   */
  public static void reset(FeedSliderFlashSaleHolder target) {
    FeedSliderBaseHolder$$ViewInjector.reset(target);

    target.tvFlashTime = null;
    target.tvFlashPrice = null;
    target.ivFlash = null;
    target.ivFlashStore = null;
    target.llTimeContainer = null;
    target.llPriceContainer = null;
  }
}
