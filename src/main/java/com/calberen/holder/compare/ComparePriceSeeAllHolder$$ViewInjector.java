/*
 * Binds the see-all label of ComparePriceSeeAllHolder: inject finds it as a required view and
 * casts it to TextView, and reset sets that field back to null.
 */
package com.calberen.holder.compare;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.calberen.R;

public class ComparePriceSeeAllHolder$$ViewInjector {
  public static void inject(Finder finder, final com.calberen.holder.compare.ComparePriceSeeAllHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.see_all_tv, "field 'seeAllTv'");
    target.seeAllTv = (TextView) view;
  }

  public static void reset(com.calberen.holder.compare.ComparePriceSeeAllHolder target) {
    target.seeAllTv = null;
  }
}
