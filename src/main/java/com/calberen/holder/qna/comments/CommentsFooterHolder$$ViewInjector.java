/*
 * Binds the single viewAllCommentsBtn field of a CommentsFooterHolder from a source through
 * ButterKnife's Finder, failing if that view is missing; reset sets the field back to null.
 */
package com.calberen.holder.qna.comments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class CommentsFooterHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.holder.qna.comments.CommentsFooterHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131297655, "field 'viewAllCommentsBtn'");
    target.viewAllCommentsBtn = (TextView) view;
  }

  public static void reset(com.calberen.holder.qna.comments.CommentsFooterHolder target) {
    target.viewAllCommentsBtn = null;
  }
}
