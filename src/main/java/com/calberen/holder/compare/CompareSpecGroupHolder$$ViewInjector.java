/*
 * Fills the title TextView and the ExpandableTextGroupView container of CompareSpecGroupHolder
 * from the source. Both are required views, so a missing id fails inside findRequiredView. reset
 * nulls both fields.
 */
package com.calberen.holder.compare;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.calberen.R;
import com.calberen.view.compare.ExpandableTextGroupView;

public class CompareSpecGroupHolder$$ViewInjector {
  public static void inject(Finder finder, final com.calberen.holder.compare.CompareSpecGroupHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.spec_group_title, "field 'specGroupTitle'");
    target.specGroupTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_spec_container, "field 'llSpecConatiner'");
    target.llSpecConatiner = (ExpandableTextGroupView) view;
  }

  public static void reset(com.calberen.holder.compare.CompareSpecGroupHolder target) {
    target.specGroupTitle = null;
    target.llSpecConatiner = null;
  }
}
