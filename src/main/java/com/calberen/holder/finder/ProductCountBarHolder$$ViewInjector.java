/*
 * Binds the count bar's result-count and save-filter views to the holder by resource id, failing
 * if either is missing, and nulls both fields on reset.
 */
package com.calberen.holder.finder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class ProductCountBarHolder$$ViewInjector {
  public static void inject(Finder finder, ProductCountBarHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131297177, "field 'resultsCountTv'");
    target.resultsCountTv = (TextView) view;
    view = finder.findRequiredView(source, 2131296664, "field 'saveFilterBtn'");
    target.saveFilterBtn = (TextView) view;
  }

  public static void reset(ProductCountBarHolder target) {
    target.resultsCountTv = null;
    target.saveFilterBtn = null;
  }
}
