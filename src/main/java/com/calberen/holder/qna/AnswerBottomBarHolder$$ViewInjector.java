/*
 * Binds each view field of AnswerBottomBarHolder to its layout view through a ButterKnife Finder,
 * and clears those fields again. inject looks up every view as required, so a layout without one
 * of the ids fails at lookup, with the field name in the error message. reset sets the same nine
 * fields to null so the holder no longer holds the views.
 */
package com.calberen.holder.qna;

import butterknife.ButterKnife.Finder;

import com.calberen.R;

public class AnswerBottomBarHolder$$ViewInjector {
  /**
   * Each found view is cast to its field's type, so a view of another class under one of these ids
   * fails with a ClassCastException.
   */
  public static void inject(Finder finder, final com.calberen.holder.qna.AnswerBottomBarHolder target, Object source) {
    target.likeBtn = (android.widget.ImageView) finder.findRequiredView(source, R.id.like_btn, "field 'likeBtn'");
    target.likeCountTv = (android.widget.TextView) finder.findRequiredView(source, R.id.like_count_tv, "field 'likeCountTv'");
    target.likeContainer = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.like_container, "field 'likeContainer'");
    target.commentBtn = (android.widget.ImageView) finder.findRequiredView(source, R.id.comment_btn, "field 'commentBtn'");
    target.commentCountTv = (android.widget.TextView) finder.findRequiredView(source, R.id.comment_count_tv, "field 'commentCountTv'");
    target.answerCountTv = (android.widget.TextView) finder.findRequiredView(source, R.id.answer_count_tv, "field 'answerCountTv'");
    target.spamBtn = (android.widget.TextView) finder.findRequiredView(source, R.id.spam_btn, "field 'spamBtn'");
    target.overflowMenu = (android.widget.ImageView) finder.findRequiredView(source, R.id.overflow_menu, "field 'overflowMenu'");
    target.commentCountContainer = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.comment_count_container, "field 'commentCountContainer'");
  }

  /**
   * Clears exactly the fields that inject sets, in the same order.
   */
  public static void reset(com.calberen.holder.qna.AnswerBottomBarHolder target) {
    target.likeBtn = null;
    target.likeCountTv = null;
    target.likeContainer = null;
    target.commentBtn = null;
    target.commentCountTv = null;
    target.answerCountTv = null;
    target.spamBtn = null;
    target.overflowMenu = null;
    target.commentCountContainer = null;
  }
}
