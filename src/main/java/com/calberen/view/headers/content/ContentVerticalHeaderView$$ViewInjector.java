/*
 * Copies the four views of a ContentVerticalHeaderView layout into its fields and clears them;
 * ButterKnife.inject reaches it when that view binds its root.
 */
package com.calberen.view.headers.content;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.calberen.R;
import com.calberen.view.CustomExpandableGridList;

public class ContentVerticalHeaderView$$ViewInjector {
  /**
   * Every lookup is required, so the layout must hold the list, view-all button, title and title
   * container; a missing id fails naming the field.
   */
  public static void inject(Finder finder, final com.calberen.view.headers.content.ContentVerticalHeaderView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content_headers_list_view, "field 'contentHeadersListView'");
    target.contentHeadersListView = (CustomExpandableGridList) view;
    view = finder.findRequiredView(source, R.id.view_all_btn, "field 'viewAllBtn'");
    target.viewAllBtn = (TextView) view;
    view = finder.findRequiredView(source, R.id.content_header_title, "field 'contentHeaderTitle'");
    target.contentHeaderTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.title_container, "field 'titleContainer'");
    target.titleContainer = (RelativeLayout) view;
  }

  /**
   * Drops every view reference the target holds.
   */
  public static void reset(com.calberen.view.headers.content.ContentVerticalHeaderView target) {
    target.contentHeadersListView = null;
    target.viewAllBtn = null;
    target.contentHeaderTitle = null;
    target.titleContainer = null;
  }
}
