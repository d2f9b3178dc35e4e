/*
 * Fills the three text fields of ComparePriceItemViewHolder with required views from the source
 * through the ButterKnife Finder, failing on a missing view, and reset sets the same three fields
 * back to null.
 */
package com.calberen.holder.compare;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class ComparePriceItemViewHolder$$ViewInjector
{
  public static void inject(Finder finder, ComparePriceItemViewHolder holder, Object source)
  {
    holder.productPriceTv = ((TextView)finder.findRequiredView(source, 2131297103, "field 'productPriceTv'"));
    holder.productStoreTv = ((TextView)finder.findRequiredView(source, 2131297106, "field 'productStoreTv'"));
    holder.tvCouponCode = ((TextView)finder.findRequiredView(source, 2131297416, "field 'tvCouponCode'"));
  }

  public static void reset(ComparePriceItemViewHolder holder)
  {
    holder.productPriceTv = null;
    holder.productStoreTv = null;
    holder.tvCouponCode = null;
  }
}
