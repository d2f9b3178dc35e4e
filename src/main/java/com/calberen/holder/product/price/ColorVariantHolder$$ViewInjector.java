/*
 * Fills the container, swatch image and name fields of a ColorVariantHolder from its item layout,
 * and clears them again. inject resolves each id through the ButterKnife finder, and reset sets
 * all three fields to null.
 */
package com.calberen.holder.product.price;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.calberen.R;

public class ColorVariantHolder$$ViewInjector {
  public static void inject(Finder finder, final com.calberen.holder.product.price.ColorVariantHolder target, Object source) {
    // The casts must match the layout: item_container has to be a LinearLayout and item_color_iv
    // an ImageView.
    target.itemContainer = (LinearLayout) finder.findRequiredView(source, R.id.item_container, "field 'itemContainer'");
    target.itemColorIv = (ImageView) finder.findRequiredView(source, R.id.item_color_iv, "field 'itemColorIv'");
    target.itemColorName = (TextView) finder.findRequiredView(source, R.id.item_color_name, "field 'itemColorName'");
  }

  public static void reset(com.calberen.holder.product.price.ColorVariantHolder target) {
    target.itemContainer = null;
    target.itemColorIv = null;
    target.itemColorName = null;
  }
}
