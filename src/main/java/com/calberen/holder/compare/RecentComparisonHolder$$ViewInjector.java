/*
 * Binds the see-all button, the slider list, the title and the title container of
 * RecentComparisonHolder. All four are required views, so a layout missing any of these ids fails
 * during inject, naming the field in the description string. The list is bound from the
 * rv_recycler_view id to the sliderList field. reset nulls all four fields.
 */
package com.calberen.holder.compare;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.calberen.R;

public class RecentComparisonHolder$$ViewInjector {
  public static void inject(Finder finder, final com.calberen.holder.compare.RecentComparisonHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.see_all_btn, "field 'seeAllBtn'");
    target.seeAllBtn = (TextView) view;
    view = finder.findRequiredView(source, R.id.rv_recycler_view, "field 'sliderList'");
    target.sliderList = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.slider_title, "field 'sliderTitle'");
    target.sliderTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.title_container, "field 'titleContainer'");
    target.titleContainer = (RelativeLayout) view;
  }

  public static void reset(com.calberen.holder.compare.RecentComparisonHolder target) {
    target.seeAllBtn = null;
    target.sliderList = null;
    target.sliderTitle = null;
    target.titleContainer = null;
  }
}
