/*
 * Copies the fifteen views that FeedCommentHolder uses from an inflated comment row into its
 * fields, and reset nulls them all. ButterKnife.inject reaches inject from the holder's
 * constructor, before the like handler and the fonts use these fields.
 */
package com.calberen.holder.feed.detail;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class FeedCommentHolder$$ViewInjector
{
    /**
     * Every lookup except the replies list is required, and each fails at once with the quoted
     * field name if its id is missing from the layout.
     */
    public static void inject(ButterKnife.Finder finder, final FeedCommentHolder target, Object source)
    {
        target.commentsContainer = ((LinearLayout) finder.findRequiredView(source, R.id.comments_container, "field 'commentsContainer'"));
        target.commentOwner = ((TextView) finder.findRequiredView(source, R.id.comment_owner, "field 'commentOwner'"));
        target.commentTime = ((TextView) finder.findRequiredView(source, R.id.comment_time, "field 'commentTime'"));
        target.commentText = ((TextView) finder.findRequiredView(source, R.id.comment_text, "field 'commentText'"));
        target.likeBtn = ((LinearLayout) finder.findRequiredView(source, R.id.like_container, "field 'likeBtn'"));
        target.ivLike = ((ImageView) finder.findRequiredView(source, R.id.like_btn, "field 'ivLike'"));
        target.replyBtn = ((LinearLayout) finder.findRequiredView(source, R.id.reply_container, "field 'replyBtn'"));
        target.likesCountText = ((TextView) finder.findRequiredView(source, R.id.like_count, "field 'likesCountText'"));
        target.repliesCountText = ((TextView) finder.findRequiredView(source, R.id.comment_count, "field 'repliesCountText'"));
        // The replies list is optional, so on a layout without replie_list this field stays null
        // and injection still succeeds.
        target.subCommentsConatiner = ((LinearLayout) finder.findOptionalView(source, R.id.replie_list));
        target.spamStatus = ((TextView) finder.findRequiredView(source, R.id.spam_reply, "field 'spamStatus'"));
        target.replyAuthorInfo = ((TextView) finder.findRequiredView(source, R.id.commenter_info, "field 'replyAuthorInfo'"));
        target.repliesTv = ((TextView) finder.findRequiredView(source, R.id.replies_txt, "field 'repliesTv'"));
        target.authorLetterTv = ((TextView) finder.findRequiredView(source, R.id.author_letter, "field 'authorLetterTv'"));
        target.authorImg = ((ImageView) finder.findRequiredView(source, R.id.auth_img, "field 'authorImg'"));
    }

    public static void reset(FeedCommentHolder target)
    {
        target.commentsContainer = null;
        target.commentOwner = null;
        target.commentTime = null;
        target.commentText = null;
        target.likeBtn = null;
        target.ivLike = null;
        target.replyBtn = null;
        target.likesCountText = null;
        target.repliesCountText = null;
        target.subCommentsConatiner = null;
        target.spamStatus = null;
        target.replyAuthorInfo = null;
        target.repliesTv = null;
        target.authorLetterTv = null;
        target.authorImg = null;
    }
}
