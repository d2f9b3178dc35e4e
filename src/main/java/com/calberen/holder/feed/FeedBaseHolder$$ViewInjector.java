/*
 * Binds each view field of a FeedBaseHolder to the child view with the matching id in the source
 * object, and clears those fields again. ButterKnife.inject in the holder's constructor reaches
 * inject. The constructor goes on to read commentBarParentLl and the text views right away, so all
 * of these fields must be set before it continues. reset nulls the same nineteen fields, so the
 * holder stops referencing the row's views.
 */
package com.calberen.holder.feed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.calberen.R;

public class FeedBaseHolder$$ViewInjector {
    /**
     * Each lookup goes through findRequiredView, which fails with the quoted field description
     * when source has no view with that id. A layout missing any of the nineteen ids therefore
     * stops injection at that field instead of leaving a null for later code. Each cast assumes
     * the layout declares the id on a view of that type; a mismatch throws ClassCastException.
     */
    public static void inject(Finder finder, FeedBaseHolder target, Object source) {
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.llTagContainer = (LinearLayout) finder.findRequiredView(source, R.id.ll_tag_container, "field 'llTagContainer'");
        target.tvTag = (TextView) finder.findRequiredView(source, R.id.tv_tag, "field 'tvTag'");
        target.authorInfoContainer = (LinearLayout) finder.findRequiredView(source, R.id.author_info_container, "field 'authorInfoContainer'");
        target.tvAuthorHead = (TextView) finder.findRequiredView(source, R.id.tv_author_head, "field 'tvAuthorHead'");
        target.tvAuthor = (TextView) finder.findRequiredView(source, R.id.tv_author, "field 'tvAuthor'");
        target.tvTime = (TextView) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvText = (TextView) finder.findRequiredView(source, R.id.tv_text, "field 'tvText'");
        target.likeBtn = (LinearLayout) finder.findRequiredView(source, R.id.like_btn, "field 'likeBtn'");
        target.ivLike = (ImageView) finder.findRequiredView(source, R.id.iv_like, "field 'ivLike'");
        target.commentContainer = (LinearLayout) finder.findRequiredView(source, R.id.comment_container, "field 'commentContainer'");
        target.shareBtn = (LinearLayout) finder.findRequiredView(source, R.id.share_btn, "field 'shareBtn'");
        target.tvShare = (TextView) finder.findRequiredView(source, R.id.tv_share, "field 'tvShare'");
        target.tvLike = (TextView) finder.findRequiredView(source, R.id.tv_like, "field 'tvLike'");
        target.tvComment = (TextView) finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment'");
        target.feedContainer = (LinearLayout) finder.findRequiredView(source, R.id.feed_container, "field 'feedContainer'");
        target.feedState = (TextView) finder.findRequiredView(source, R.id.feedState, "field 'feedState'");
        target.llCommentsBar = (LinearLayout) finder.findRequiredView(source, R.id.ll_comments_bar, "field 'llCommentsBar'");
        target.commentBarParentLl = (LinearLayout) finder.findRequiredView(source, R.id.comment_bar_parent_ll, "field 'commentBarParentLl'");
    }

    /**
     * Sets the same nineteen fields back to null, in the order inject assigned them.
     * commentBarLeft and commentBarRight, which the holder finds inside commentBarParentLl, are
     * left untouched.
     */
    public static void reset(FeedBaseHolder target) {
        target.tvTitle = null;
        target.llTagContainer = null;
        target.tvTag = null;
        target.authorInfoContainer = null;
        target.tvAuthorHead = null;
        target.tvAuthor = null;
        target.tvTime = null;
        target.tvText = null;
        target.likeBtn = null;
        target.ivLike = null;
        target.commentContainer = null;
        target.shareBtn = null;
        target.tvShare = null;
        target.tvLike = null;
        target.tvComment = null;
        target.feedContainer = null;
        target.feedState = null;
        target.llCommentsBar = null;
        target.commentBarParentLl = null;
    }
}
