/*
 * Copies the views of a ContentHeaderView layout into that view's fields, and clears them again;
 * ButterKnife.inject reaches this class when ContentHeaderView binds its inflated root.
 */
package com.calberen.view.headers.content;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.calberen.R;

public class ContentHeaderView$$ViewInjector {
  /**
   * Required lookups fail, naming the field, when the layout lacks the id.
   */
  public static void inject(Finder finder, final com.calberen.view.headers.content.ContentHeaderView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content_header_title, "field 'contentHeaderTitle'");
    target.contentHeaderTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.content_details_container, "field 'contentDetailsContainer'");
    target.contentDetailsContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.view_all_btn, "field 'viewAllBtn'");
    target.viewAllBtn = (TextView) view;
    // Optional: a layout without the divider leaves the field null.
    view = finder.findOptionalView(source, R.id.content_title_divider_view);
    target.contentTitleDividerView = view;
    view = finder.findRequiredView(source, R.id.title_container, "field 'titleContainer'");
    target.titleContainer = (LinearLayout) view;
  }

  /**
   * Drops every view reference the target holds.
   */
  public static void reset(com.calberen.view.headers.content.ContentHeaderView target) {
    target.contentHeaderTitle = null;
    target.contentDetailsContainer = null;
    target.viewAllBtn = null;
    target.contentTitleDividerView = null;
    target.titleContainer = null;
  }
}
