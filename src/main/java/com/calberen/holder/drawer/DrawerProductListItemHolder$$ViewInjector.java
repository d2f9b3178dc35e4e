/*
 * Binds the single pageName field of a DrawerProductListItemHolder to the required view with the
 * given numeric id in source, and reset clears that field back to null.
 */
package com.calberen.holder.drawer;

import android.view.View;

import butterknife.ButterKnife.Finder;

public class DrawerProductListItemHolder$$ViewInjector {
  public static void inject(Finder finder, final com.calberen.holder.drawer.DrawerProductListItemHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131297541, "field 'pageName'");
    target.pageName = (android.widget.TextView) view;
  }

  public static void reset(com.calberen.holder.drawer.DrawerProductListItemHolder target) {
    target.pageName = null;
  }
}
