/*
 * Binds each view field of the feed slider holder to its view inside a given source, and clears
 * those fields again. inject resolves every field through the Finder by a numeric view id. reset
 * sets the same seventeen fields back to null, so the two methods must keep the same field list.
 */
package com.calberen.holder.feed.slider;

import butterknife.ButterKnife.Finder;

public class FeedSliderBaseHolder$$ViewInjector {
  /**
   * Each lookup is a required lookup, and the quoted field description is what the Finder reports
   * if the id is not found in source. A layout lacking any of these views therefore fails here
   * rather than leaving a null field. Each cast assumes the view at that id has the declared
   * widget type, otherwise a ClassCastException is thrown.
   */
  public static void inject(Finder finder, final com.calberen.holder.feed.slider.FeedSliderBaseHolder target, Object source) {
    target.tvTitle = (android.widget.TextView) finder.findRequiredView(source, 2131297504, "field 'tvTitle'");
    target.llTagContainer = (android.widget.LinearLayout) finder.findRequiredView(source, 2131296892, "field 'llTagContainer'");
    target.tvTag = (android.widget.TextView) finder.findRequiredView(source, 2131297502, "field 'tvTag'");
    target.tvAuthor = (android.widget.TextView) finder.findRequiredView(source, 2131297497, "field 'tvAuthor'");
    target.tvTime = (android.widget.TextView) finder.findRequiredView(source, 2131297503, "field 'tvTime'");
    target.tvText = (android.widget.TextView) finder.findRequiredView(source, 2131297506, "field 'tvText'");
    target.ivLike = (android.widget.ImageView) finder.findRequiredView(source, 2131296804, "field 'ivLike'");
    target.likeBtn = (android.widget.LinearLayout) finder.findRequiredView(source, 2131296843, "field 'likeBtn'");
    target.tvLike = (android.widget.TextView) finder.findRequiredView(source, 2131297500, "field 'tvLike'");
    target.tvComment = (android.widget.TextView) finder.findRequiredView(source, 2131297499, "field 'tvComment'");
    target.commentContainer = (android.widget.LinearLayout) finder.findRequiredView(source, 2131296477, "field 'commentContainer'");
    // feedContainer is cast to the app's TouchLinearLayout, so the view at this id must be that
    // class or a subclass of it.
    target.feedContainer = (com.calberen.view.feeds.TouchLinearLayout) finder.findRequiredView(source, 2131296890, "field 'feedContainer'");
    target.feedState = (android.widget.TextView) finder.findRequiredView(source, 2131297505, "field 'feedState'");
    target.llCommentsBar = (android.widget.LinearLayout) finder.findRequiredView(source, 2131296485, "field 'llCommentsBar'");
    target.tvAuthorHead = (android.widget.TextView) finder.findRequiredView(source, 2131297498, "field 'tvAuthorHead'");
    target.feedCtaBtn = (android.widget.LinearLayout) finder.findRequiredView(source, 2131296628, "field 'feedCtaBtn'");
    target.tvFeedCtaBtn = (android.widget.TextView) finder.findRequiredView(source, 2131296629, "field 'tvFeedCtaBtn'");
  }

  /**
   * Drops the view references so the holder no longer points at the view tree; after reset, any
   * bind call on target would hit null fields.
   */
  public static void reset(com.calberen.holder.feed.slider.FeedSliderBaseHolder target) {
    target.tvTitle = null;
    target.llTagContainer = null;
    target.tvTag = null;
    target.tvAuthor = null;
    target.tvTime = null;
    target.tvText = null;
    target.ivLike = null;
    target.likeBtn = null;
    target.tvLike = null;
    target.tvComment = null;
    target.commentContainer = null;
    target.feedContainer = null;
    target.feedState = null;
    target.llCommentsBar = null;
    target.tvAuthorHead = null;
    target.feedCtaBtn = null;
    target.tvFeedCtaBtn = null;
  }
}
