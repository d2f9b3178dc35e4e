/*
 * Binds the ProductQnaHeaderHolder's title view to the required headerTitle id through a
 * ButterKnife Finder, and resets it to null.
 */
package com.calberen.holder.qna;

import butterknife.ButterKnife.Finder;

import com.calberen.R;

public class ProductQnaHeaderHolder$$ViewInjector {
  public static void inject(Finder finder, final com.calberen.holder.qna.ProductQnaHeaderHolder target, Object source) {
    target.headerTitle = (android.widget.TextView) finder.findRequiredView(source, R.id.headerTitle, "field 'headerTitle'");
  }

  public static void reset(com.calberen.holder.qna.ProductQnaHeaderHolder target) {
    target.headerTitle = null;
  }
}
