/*
 * Binds the sort option row's tick icon and label to the holder by resource id, failing if either
 * is missing, and nulls both fields on reset.
 */
package com.calberen.holder.finder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class SortByItemHolder$$ViewInjector {
  public static void inject(Finder finder, SortByItemHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131297288, "field 'sortByIv'");
    target.sortByIv = (ImageView) view;
    view = finder.findRequiredView(source, 2131297289, "field 'sortByTv'");
    target.sortByTv = (TextView) view;
  }

  public static void reset(SortByItemHolder target) {
    target.sortByIv = null;
    target.sortByTv = null;
  }
}
