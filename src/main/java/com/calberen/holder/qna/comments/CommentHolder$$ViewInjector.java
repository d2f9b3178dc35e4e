/*
 * Binds the seventeen view fields of a CommentHolder to views found in a source object, and clears
 * them again. inject looks up each view through the ButterKnife Finder by its numeric id, casts it
 * to the field's declared widget type and stores it on the target. reset sets each of those same
 * fields back to null. CommentHolder's constructor uses several of these fields straight away, so
 * inject has to have filled them before that code runs.
 */
package com.calberen.holder.qna.comments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class CommentHolder$$ViewInjector {
  /**
   * Every field is looked up with findRequiredView, so a layout that lacks one of these ids makes
   * injection fail instead of leaving that field null. The quoted field name is passed so the
   * failure names the missing field. Each cast assumes the found view really is that widget class;
   * a different class throws ClassCastException at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.calberen.holder.qna.comments.CommentHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131296476, "field 'commentContainerLl'");
    target.commentContainerLl = (LinearLayout) view;
    view = finder.findRequiredView(source, 2131296472, "field 'authorLetterText'");
    target.authorLetterText = (TextView) view;
    view = finder.findRequiredView(source, 2131296471, "field 'authorImg'");
    target.authorImg = (ImageView) view;
    view = finder.findRequiredView(source, 2131296470, "field 'authorDetailsLl'");
    target.authorDetailsLl = (LinearLayout) view;
    view = finder.findRequiredView(source, 2131296473, "field 'authorName'");
    target.authorName = (TextView) view;
    view = finder.findRequiredView(source, 2131296484, "field 'commentTime'");
    target.commentTime = (TextView) view;
    view = finder.findRequiredView(source, 2131296483, "field 'commentText'");
    target.commentText = (TextView) view;
    view = finder.findRequiredView(source, 2131296843, "field 'likeBtn'");
    target.likeBtn = (LinearLayout) view;
    view = finder.findRequiredView(source, 2131296842, "field 'ivLikeBtn'");
    target.ivLikeBtn = (ImageView) view;
    view = finder.findRequiredView(source, 2131296844, "field 'likeCountText'");
    target.likeCountText = (TextView) view;
    view = finder.findRequiredView(source, 2131297295, "field 'spamBtn'");
    target.spamBtn = (TextView) view;
    view = finder.findRequiredView(source, 2131297173, "field 'replyBtn'");
    target.replyBtn = (LinearLayout) view;
    view = finder.findRequiredView(source, 2131297174, "field 'replyBtnTv'");
    target.replyBtnTv = (TextView) view;
    view = finder.findRequiredView(source, 2131296563, "field 'delBtn'");
    target.delBtn = (TextView) view;
    view = finder.findRequiredView(source, 2131297169, "field 'repliesContainer'");
    target.repliesContainer = (RelativeLayout) view;
    view = finder.findRequiredView(source, 2131297171, "field 'replyAuthorInfo'");
    target.replyAuthorInfo = (TextView) view;
    view = finder.findRequiredView(source, 2131297170, "field 'repliesTv'");
    target.repliesTv = (TextView) view;
  }

  /**
   * Drops every view reference assigned by inject, so the holder no longer keeps its views; any
   * use of these fields afterwards sees null.
   */
  public static void reset(com.calberen.holder.qna.comments.CommentHolder target) {
    target.commentContainerLl = null;
    target.authorLetterText = null;
    target.authorImg = null;
    target.authorDetailsLl = null;
    target.authorName = null;
    target.commentTime = null;
    target.commentText = null;
    target.likeBtn = null;
    target.ivLikeBtn = null;
    target.likeCountText = null;
    target.spamBtn = null;
    target.replyBtn = null;
    target.replyBtnTv = null;
    target.delBtn = null;
    target.repliesContainer = null;
    target.replyAuthorInfo = null;
    target.repliesTv = null;
  }
}
