/*
 * Binds the nine view fields of a DealListViewItemHolder to views looked up in a source by numeric
 * id, and clears them again. inject must run before the holder's fields are read, and reset sets
 * every field back to null so the holder stops referencing those views.
 */
package com.calberen.holder.deal;

import android.view.View;

import butterknife.ButterKnife.Finder;

public class DealListViewItemHolder$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, so a missing id fails here with the quoted field
   * name in the message. Each result is cast to the field's declared type, so a view of another
   * class throws ClassCastException.
   */
  public static void inject(Finder finder, final com.calberen.holder.deal.DealListViewItemHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131296795, "field 'imageView'");
    target.imageView = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, 2131297466, "field 'title'");
    target.title = (android.widget.TextView) view;
    view = finder.findRequiredView(source, 2131297464, "field 'price'");
    target.price = (com.calberen.view.StrikethroughTextview) view;
    view = finder.findRequiredView(source, 2131297465, "field 'priceTag'");
    target.priceTag = (android.widget.TextView) view;
    view = finder.findRequiredView(source, 2131297462, "field 'offerPrice'");
    target.offerPrice = (android.widget.TextView) view;
    view = finder.findRequiredView(source, 2131297463, "field 'percent'");
    target.percent = (android.widget.TextView) view;
    view = finder.findRequiredView(source, 2131296796, "field 'imageViewLogo'");
    target.imageViewLogo = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, 2131297461, "field 'dealExpiry'");
    target.dealExpiry = (android.widget.TextView) view;
    view = finder.findRequiredView(source, 2131296703, "field 'goToStoreLinkIv'");
    target.goToStoreLinkIv = (android.widget.ImageView) view;
  }

  public static void reset(com.calberen.holder.deal.DealListViewItemHolder target) {
    target.imageView = null;
    target.title = null;
    target.price = null;
    target.priceTag = null;
    target.offerPrice = null;
    target.percent = null;
    target.imageViewLogo = null;
    target.dealExpiry = null;
    target.goToStoreLinkIv = null;
  }
}
