/*
 * Fills each of the holder's ten view fields by looking up a required view in the source through
 * the ButterKnife Finder and casting it to that field's widget type, and reset sets the same ten
 * fields back to null so the holder stops referencing those views. The holder must be injected
 * before any of its bind methods run, because they use these fields directly.
 */
package com.calberen.holder.compare;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class CompareOverviewHolder$$ViewInjector
{
  /**
   * findRequiredView fails when the source has no view for the id, and its message uses the quoted
   * field name; a view of a different widget type fails at the cast instead.
   */
  public static void inject(Finder finder, final CompareOverviewHolder holder, Object source)
  {
    holder.compareProductDelete = ((ImageView)finder.findRequiredView(source, 2131297440, "field 'compareProductDelete'"));
    holder.llCompareProduct = ((RelativeLayout)finder.findRequiredView(source, 2131296875, "field 'llCompareProduct'"));
    holder.llCompareProductSpecScore = ((LinearLayout)finder.findRequiredView(source, 2131296877, "field 'llCompareProductSpecScore'"));
    holder.tvProductSpecScore = ((TextView)finder.findRequiredView(source, 2131297442, "field 'tvProductSpecScore'"));
    holder.tvProductSpecScoreHundred = ((TextView)finder.findRequiredView(source, 2131297443, "field 'tvProductSpecScoreHundred'"));
    holder.ivProductImg = ((ImageView)finder.findRequiredView(source, 2131296791, "field 'ivProductImg'"));
    holder.tvProductName = ((TextView)finder.findRequiredView(source, 2131297441, "field 'tvProductName'"));
    holder.tvProductPrice = ((TextView)finder.findRequiredView(source, 2131297438, "field 'tvProductPrice'"));
    holder.tvChangeProductBtn = ((TextView)finder.findRequiredView(source, 2131296435, "field 'tvChangeProductBtn'"));
    holder.tvComparePriceTag = ((TextView)finder.findRequiredView(source, 2131297439, "field 'tvComparePriceTag'"));
  }

  public static void reset(CompareOverviewHolder holder)
  {
    holder.compareProductDelete = null;
    holder.llCompareProduct = null;
    holder.llCompareProductSpecScore = null;
    holder.tvProductSpecScore = null;
    holder.tvProductSpecScoreHundred = null;
    holder.ivProductImg = null;
    holder.tvProductName = null;
    holder.tvProductPrice = null;
    holder.tvChangeProductBtn = null;
    holder.tvComparePriceTag = null;
  }
}
