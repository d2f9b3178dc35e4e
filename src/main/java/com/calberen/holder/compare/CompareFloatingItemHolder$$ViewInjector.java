/*
 * Looks up the seven views of a CompareFloatingItemHolder in the source through the ButterKnife
 * finder and assigns them, failing with the quoted field name if any is missing; reset clears them
 * again. Each lookup is cast to its field's widget type, except the spacer, which stays a plain
 * View.
 */
package com.calberen.holder.compare;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class CompareFloatingItemHolder$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, CompareFloatingItemHolder holder, Object source)
  {
    holder.tvCompareProductSpecScore = ((TextView)finder.findRequiredView(source, 2131296500, "field 'tvCompareProductSpecScore'"));
    holder.ivCompareProductDelBtn = ((ImageView)finder.findRequiredView(source, 2131296499, "field 'ivCompareProductDelBtn'"));
    holder.ivCompareProduct = ((ImageView)finder.findRequiredView(source, 2131296792, "field 'ivCompareProduct'"));
    holder.tvCompareProductName = ((TextView)finder.findRequiredView(source, 2131297441, "field 'tvCompareProductName'"));
    holder.detailContainer = ((LinearLayout)finder.findRequiredView(source, 2131296570, "field 'detailContainer'"));
    holder.tvProductPrice = ((TextView)finder.findRequiredView(source, 2131297103, "field 'tvProductPrice'"));
    holder.spacer = finder.findRequiredView(source, 2131297294, "field 'spacer'");
  }

  /**
   * Nulls all seven fields that inject set, so the holder drops its view references.
   */
  public static void reset(CompareFloatingItemHolder holder)
  {
    holder.tvCompareProductSpecScore = null;
    holder.ivCompareProductDelBtn = null;
    holder.ivCompareProduct = null;
    holder.tvCompareProductName = null;
    holder.detailContainer = null;
    holder.tvProductPrice = null;
    holder.spacer = null;
  }
}
