/*
 * Fills ContentDefaultHeaderView's link, list, title and title-row fields from views found by id
 * in the source, and sets all four back to null in reset.
 */
package com.calberen.view.headers.content;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.calberen.R;

import org.lucasr.twowayview.TwoWayView;

public class ContentDefaultHeaderView$$ViewInjector {
  public static void inject(Finder finder, ContentDefaultHeaderView target, Object source) {
    View view;
    // findRequiredView fails with the given field text in its message when a view with that id is
    // missing, so the carousel layout must contain all four ids.
    view = finder.findRequiredView(source, R.id.slider_see_all, "field 'seeAllBtn'");
    target.seeAllBtn = (TextView) view;
    view = finder.findRequiredView(source, R.id.slider_list, "field 'sliderList'");
    target.sliderList = (TwoWayView) view;
    view = finder.findRequiredView(source, R.id.slider_title, "field 'sliderTitle'");
    target.sliderTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.title_container, "field 'titleContainer'");
    target.titleContainer = (RelativeLayout) view;
  }

  public static void reset(ContentDefaultHeaderView target) {
    target.seeAllBtn = null;
    target.sliderList = null;
    target.sliderTitle = null;
    target.titleContainer = null;
  }
}
