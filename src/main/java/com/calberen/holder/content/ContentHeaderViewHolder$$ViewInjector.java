/*
 * Assigns the two view fields of ContentHeaderViewHolder from views found by id, and both are
 * required; reset nulls them again. ButterKnife.inject runs the assignment.
 */
package com.calberen.holder.content;

import butterknife.ButterKnife.Finder;

import com.calberen.R;

public class ContentHeaderViewHolder$$ViewInjector {
  public static void inject(Finder finder, final com.calberen.holder.content.ContentHeaderViewHolder target, Object source) {
    target.contentHeaderTitle = (android.widget.TextView) finder.findRequiredView(source, R.id.content_header_text, "field 'contentHeaderTitle'");
    target.viewAllBtn = (android.widget.TextView) finder.findRequiredView(source, R.id.view_all_btn, "field 'viewAllBtn'");
  }

  public static void reset(com.calberen.holder.content.ContentHeaderViewHolder target) {
    target.contentHeaderTitle = null;
    target.viewAllBtn = null;
  }
}
