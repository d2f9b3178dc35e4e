/*
 * Fills the container and name fields of a MemoryVariantHolder from its item layout, and clears
 * them again. inject resolves both ids through the ButterKnife finder, and reset nulls them.
 */
package com.calberen.holder.product.price;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.calberen.R;

public class MemoryVariantHolder$$ViewInjector {
  public static void inject(Finder finder, final com.calberen.holder.product.price.MemoryVariantHolder target, Object source) {
    target.itemContainer = (LinearLayout) finder.findRequiredView(source, R.id.item_container, "field 'itemContainer'");
    target.itemMemoryName = (TextView) finder.findRequiredView(source, R.id.item_memory_name, "field 'itemMemoryName'");
  }

  public static void reset(com.calberen.holder.product.price.MemoryVariantHolder target) {
    target.itemContainer = null;
    target.itemMemoryName = null;
  }
}
