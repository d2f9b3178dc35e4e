/*
 * Binds the five view fields of a RightDrawerGroupItemHolder (the group row layout, title, compare
 * label, count and arrow icon) to views found by numeric id in source. reset nulls all five.
 */
package com.calberen.holder.drawerRight;

import android.view.View;

import butterknife.ButterKnife.Finder;

public class RightDrawerGroupItemHolder$$ViewInjector {
  /**
   * findRequiredView fails for a missing id with the quoted field name in the message, and a view
   * of another class makes the cast throw.
   */
  public static void inject(Finder finder, final com.calberen.holder.drawerRight.RightDrawerGroupItemHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131296705, "field 'groupParent'");
    target.groupParent = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, 2131297422, "field 'title'");
    target.title = (android.widget.TextView) view;
    view = finder.findRequiredView(source, 2131296488, "field 'compare'");
    target.compare = (android.widget.TextView) view;
    view = finder.findRequiredView(source, 2131297421, "field 'count'");
    target.count = (android.widget.TextView) view;
    view = finder.findRequiredView(source, 2131296780, "field 'rightDrawerIcon'");
    target.rightDrawerIcon = (android.widget.ImageView) view;
  }

  public static void reset(com.calberen.holder.drawerRight.RightDrawerGroupItemHolder target) {
    target.groupParent = null;
    target.title = null;
    target.compare = null;
    target.count = null;
    target.rightDrawerIcon = null;
  }
}
