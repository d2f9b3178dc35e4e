/*
 * Fills the seven view fields of a FeedCommentBarHolder from a source view tree and clears them
 * again. ButterKnife finds this class by its name when the holder calls ButterKnife.inject.
 */
package com.calberen.holder.feed.gallery;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class FeedCommentBarHolder$$ViewInjector {
  /**
   * Each field is looked up by a numeric view id and cast to its declared type. The string names
   * the field for the error raised when a required view is missing. Fields are assigned in order,
   * so a failed lookup leaves the later fields unset.
   */
  public static void inject(Finder finder, final com.calberen.holder.feed.gallery.FeedCommentBarHolder target, Object source) {
    target.likeBtn = (LinearLayout) finder.findRequiredView(source, 2131296843, "field 'likeBtn'");
    target.ivLike = (ImageView) finder.findRequiredView(source, 2131296804, "field 'ivLike'");
    target.commentContainer = (LinearLayout) finder.findRequiredView(source, 2131296477, "field 'commentContainer'");
    target.shareBtn = (LinearLayout) finder.findRequiredView(source, 2131297270, "field 'shareBtn'");
    target.tvShare = (TextView) finder.findRequiredView(source, 2131297501, "field 'tvShare'");
    target.tvLike = (TextView) finder.findRequiredView(source, 2131297500, "field 'tvLike'");
    target.tvComment = (TextView) finder.findRequiredView(source, 2131297499, "field 'tvComment'");
  }

  /**
   * Nulls exactly the fields that inject sets, so the holder keeps no view references afterwards.
   */
  public static void reset(com.calberen.holder.feed.gallery.FeedCommentBarHolder target) {
    target.likeBtn = null;
    target.ivLike = null;
    target.commentContainer = null;
    target.shareBtn = null;
    target.tvShare = null;
    target.tvLike = null;
    target.tvComment = null;
  }
}
