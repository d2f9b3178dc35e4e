/*
 * Binds one comment or reply into a list row and wires its like, spam and reply actions. The
 * constructor injects the views, creates a FeedLikeHandler on the like container and sets fonts.
 * bind then fills author, time, text and counts, replaces the listeners for this comment, and for
 * top-level comments previews the first reply through bindReplies. Like and spam taps change the
 * bound CommentDto in place and redraw from it through updateLikesText and updateSpamStatus, so
 * the row and the data object stay in step. Analytics events are sent only when the host context
 * is a FeedRepliesActivity or, for reply taps, a FeedDetailActivity.
 */
package com.calberen.holder.feed.detail;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.calberen.R;
import com.calberen.activity.feeds.FeedDetailActivity;
import com.calberen.activity.feeds.FeedRepliesActivity;
import com.calberen.analytics.AnalyticsTracker;
import com.calberen.analytics.EventTracker;
import com.calberen.holder.feed.FeedLikeHandler;
import com.calberen.response.feeds.comments.CommentDto;
import com.calberen.response.feeds.detail.Feed;
import com.calberen.feeds.comments.CommentReportSpamTask;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.AppCollectionUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.NMobThreadPool;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.image.PicassoUtils;

public class FeedCommentHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.comments_container)
    LinearLayout commentsContainer;

    @InjectView(R.id.comment_owner)
    TextView commentOwner;

    @InjectView(R.id.comment_time)
    TextView commentTime;

    @InjectView(R.id.comment_text)
    TextView commentText;

    @InjectView(R.id.like_container)
    LinearLayout likeBtn;

    @InjectView(R.id.like_btn)
    ImageView ivLike;

    @InjectView(R.id.reply_container)
    LinearLayout replyBtn;

    @InjectView(R.id.like_count)
    TextView likesCountText;

    @InjectView(R.id.comment_count)
    TextView repliesCountText;

    @Optional
    @InjectView(R.id.replie_list)
    LinearLayout subCommentsConatiner;

    @InjectView(R.id.spam_reply)
    TextView spamStatus;

    @InjectView(R.id.commenter_info)
    TextView replyAuthorInfo;

    @InjectView(R.id.replies_txt)
    TextView repliesTv;

    @InjectView(R.id.author_letter)
    TextView authorLetterTv;

    @InjectView(R.id.auth_img)
    ImageView authorImg;

    /**
     * Handles like taps on likeBtn. It is created once per holder and pointed at the new comment
     * on each bind.
     */
    FeedLikeHandler likeHelper;
    /**
     * The comment most recently passed to bind.
     */
    CommentDto comment = null;
    /**
     * Used only as the end of analytics labels: comment 42 with this flag set gives "42:true".
     */
    boolean replyScreen = false;

    public void setReplyScreen(boolean replyScreen) {
        this.replyScreen = replyScreen;
    }

    public FeedCommentHolder(View view) {
        super(view);
        ButterKnife.inject(this, view);
        // Must come after ButterKnife.inject, because likeBtn is null until injection.
        likeHelper = new FeedLikeHandler(view.getContext(), likeBtn);
        applyFonts();
    }

    public void bind(final Context context, final CommentDto comment) {
        // Only comments without a parent show their replies
        boolean isTopComment = true;
        // A parent id above zero marks a reply. A parent of 0 or null keeps the comment top-level,
        // while a parent of 17 makes it a reply, which hides the reply button.
        if (comment.getParentCommentId() != null &&
                comment.getParentCommentId() > 0) {
            isTopComment = false;
        }

        this.comment = comment;
        if (comment != null) {

            // With no author name the owner label is hidden, but the avatar image and letter keep
            // the visibility they had before.
            if (StringUtils.isNotEmpty(comment.getAuthorName())) {
                // An image URL takes priority over the letter avatar. Each branch hides the other
                // view because the row may be recycled from a comment that used the other kind.
                if (StringUtils.isNotEmpty(comment.getAuthorImg())) {
                    authorImg.setVisibility(View.VISIBLE);
                    authorLetterTv.setVisibility(View.GONE);
                    PicassoUtils.getInstance()
                            .loadRoundedImage(authorImg, comment.getAuthorImg(),
                                    context.getResources().getDimensionPixelSize(R.dimen.spacing_14));
                } else {
                    authorLetterTv.setVisibility(View.VISIBLE);
                    authorImg.setVisibility(View.GONE);
                    // The letter is the first character of the formatted name with its case
                    // unchanged, so "zed" shows "z".
                    authorLetterTv.setText(StringUtils.formatSpecialChars(comment.getAuthorName()).charAt(0) + "");

                }
                commentOwner.setVisibility(View.VISIBLE);
                commentOwner.setText(StringUtils.formatSpecialChars(comment.getAuthorName()));
            } else {
                commentOwner.setVisibility(View.GONE);
            }

            if (comment.getCreateDate() > 0) {
                commentTime.setText(StringUtils.displayLongInRelativeTime(comment.getCreateDate()));
            } else {
                // The time is cleared, not left alone, so a recycled row doesn't keep an earlier
                // comment's time.
                commentTime.setText("");
            }
            commentText.setText(StringUtils.formatSpecialChars(comment.getComment()));
            if (comment.isLiked()) {
                ivLike.setImageResource(R.drawable.ic_thumb_up);
            } else {
                ivLike.setImageResource(R.drawable.ic_thumb_up_disable);
            }

            // The handler gets this comment's id and liked state on every bind, so taps act on
            // this comment and not on one the row showed earlier.
            likeHelper.setFeedId(comment.getCommentId(), false);
            likeHelper.setLiked(comment.isLiked());
            likeHelper.setLikeStateListener(new FeedLikeHandler.LikeStateListener() {
                // Bumps the stored count and redraws, so a comment with 4 likes then shows "5
                // Likes".
                @Override
                public void onLike() {
                    ivLike.setImageResource(R.drawable.ic_thumb_up);
                    comment.setLikes(comment.getLikes()+1);
                    comment.setLiked(true);
                    updateLikesText(comment);

                    if (context instanceof FeedRepliesActivity) {
                        // Tracking errors are swallowed, so they cannot undo or interrupt the like
                        // already drawn.
                        try {
                            EventTracker.trackEvent("commentscreen", "commentlike", comment.getCommentId() + ":" + Boolean.toString(replyScreen), 1l);
                            AnalyticsTracker.trackEvent("commentscreen", "commentlike", comment.getCommentId() + ":" + Boolean.toString(replyScreen));
                        } catch (Exception e) {
                        }
                    }

                }

                // Mirrors onLike: 5 likes drop to 4, and 1 drops to 0, which shows "Like". It
                // sends the same "commentlike" event.
                @Override
                public void onUnlike() {
                    ivLike.setImageResource(R.drawable.ic_thumb_up_disable);
                    comment.setLikes(comment.getLikes()-1);
                    comment.setLiked(false);
                    updateLikesText(comment);

                    if (context instanceof FeedRepliesActivity) {
                        try {
                            EventTracker.trackEvent("commentscreen", "commentlike", comment.getCommentId() + ":" + Boolean.toString(replyScreen), 1l);
                            AnalyticsTracker.trackEvent("commentscreen", "commentlike", comment.getCommentId() + ":" + Boolean.toString(replyScreen));
                        } catch (Exception e) {
                        }
                    }
                }
            });
            // Draws the initial count now; the listener above redraws after each tap.
            updateLikesText(comment);
            updateSpamStatus(context, comment);

            // Only an unreported comment gets a tap handler. For a reported one the handler is
            // removed, since the recycled row may still carry a listener from an earlier comment.
            if (!comment.isSpammed()) {
                spamStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        comment.setSpammed(true);
                        // Removing the listener before starting the task limits each bind to one
                        // report, even if the label is tapped again.
                        spamStatus.setOnClickListener(null);
                        updateSpamStatus(context, comment);
                        // The label was already redrawn above, so the row shows the reported state
                        // without waiting for this task.
                        new CommentReportSpamTask(context, comment.getCommentId())
                                .executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);

                        if (context instanceof FeedRepliesActivity) {
                            try {
                                EventTracker.trackEvent("commentscreen", "commentspam", comment.getCommentId() + ":" + Boolean.toString(replyScreen), 1l);
                                AnalyticsTracker.trackEvent("commentscreen", "commentspam", comment.getCommentId() + ":" + Boolean.toString(replyScreen));
                            } catch (Exception e) {
                            }
                        }
                    }
                });
            } else {
                spamStatus.setOnClickListener(null);
            }

            // Only top-level comments get the reply count, the preview and reply taps.
            if (isTopComment) {
                replyBtn.setVisibility(View.VISIBLE);
                bindReplies(context, comment);

                // One listener serves both the reply button and the preview block. It acts only
                // inside FeedDetailActivity; in any other host the tap does nothing.
                View.OnClickListener replyClickListener = new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (context instanceof FeedDetailActivity) {
                            // Opens activity type 45, passing the replies endpoint that AppUtils
                            // builds from this comment.
                            ActivityUtils.loadActivityByTypeWithAnimation(45,
                                    AppUtils.getRepliesEndPoint(comment), null, context);

                            try {
                                // The label is built from the host's feed as
                                // "feedId:feedTypeText:suffix". Any failure here, including a null
                                // feed, is swallowed so it cannot stop the navigation already
                                // started.
                                Feed mFeed = ((FeedDetailActivity)context).getFeed();
                                EventTracker.trackEvent(AppUtils.getGaEventCategory((Activity)context),
                                        "viewreply", mFeed.getFeedId() + ":" +
                                                mFeed.getFeedTypeText() + ":" + EventTracker.getLabelSuffix(), 1l);

                                AnalyticsTracker.trackEvent(AppUtils.getGaEventCategory((Activity) context),
                                        "viewreply", mFeed.getFeedId() + ":" +
                                                mFeed.getFeedTypeText() + ":" + EventTracker.getLabelSuffix());
                            } catch (Exception e) {
                            }

                        }
                    }
                };
                replyBtn.setOnClickListener(replyClickListener);
                subCommentsConatiner.setOnClickListener(replyClickListener);

                // The ripple background is applied only where the tap does something. Elsewhere
                // the background is cleared, so the button shows no press feedback.
                if (context instanceof FeedDetailActivity) {
                    TypedValue outValue = new TypedValue();
                    context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
                    replyBtn.setBackgroundResource(outValue.resourceId);
                } else {
                    replyBtn.setBackground(null);
                }

            } else {
                // Replies hide the reply button; their preview container is not touched here.
                replyBtn.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Counts above zero show the number with singular or plural wording: 0 gives "Like", 1 gives
     * "1 Like" and 3 gives "3 Likes". A negative count also gives "Like".
     */
    private void updateLikesText(CommentDto comment) {
        if (comment != null) {
            likesCountText.setText(comment.getLikes() > 0 ? (comment.getLikes() + (comment.getLikes() == 1 ? " Like" : " Likes")) : "Like");
        }
    }

    private void bindReplies(Context context, CommentDto comment) {
        // Uses the same wording rule as likes: 0 gives "Reply", 1 gives "1 Reply" and 7 gives "7
        // Replies".
        repliesCountText.setText(comment.getReplies() > 0 ? (comment.getReplies() + (comment.getReplies() == 1 ? " Reply" : " Replies")) : "Reply");
        // Preview the first reply under the comment
        if (comment.getReplies() > 0 && AppCollectionUtils.isNotEmpty(comment.getSubComments())) {
            // The preview needs both a positive reply count and at least one loaded sub-comment. A
            // positive count with an empty or null list hides it.
            subCommentsConatiner.setVisibility(View.VISIBLE);
            CommentDto childComment = comment.getSubComments().get(0);
            // A null first reply leaves the container visible with whatever text it held before.
            if (childComment != null) {

                // The info line is "author | relative time", or only the author when the reply has
                // no positive create date.
                replyAuthorInfo.setText(StringUtils.formatSpecialChars(childComment.getAuthorName() +
                        (childComment.getCreateDate() > 0 ? (" | " + StringUtils.displayLongInRelativeTime(childComment.getCreateDate())) : "")));

                repliesTv.setText(StringUtils.formatSpecialChars(childComment.getComment()));
            }
        } else {
            subCommentsConatiner.setVisibility(View.GONE);
        }
    }

    /**
     * Reported comments show the reply_spammed text in strike_off_color. Others show the
     * spam_status text in lite_txt_color_one, and the label works as the report button until it is
     * used.
     */
    private void updateSpamStatus(Context context, CommentDto comment) {
        if (comment.isSpammed()) {
            spamStatus.setText(R.string.reply_spammed);
            spamStatus.setTextColor(context.getResources().getColor(R.color.strike_off_color));
        } else {
            spamStatus.setText(R.string.spam_status);
            spamStatus.setTextColor(context.getResources().getColor(R.color.lite_txt_color_one));
        }
    }

    /**
     * Called once from the constructor; bind never changes typefaces.
     */
    private void applyFonts() {
        commentOwner.setTypeface(FontUtils.getRobotoMediumFont());
        commentTime.setTypeface(FontUtils.getRobotoRegularFont());
        commentText.setTypeface(FontUtils.getRobotoRegularFont());
        spamStatus.setTypeface(FontUtils.getRobotoMediumFont());
        likesCountText.setTypeface(FontUtils.getRobotoMediumFont());
        repliesCountText.setTypeface(FontUtils.getRobotoMediumFont());
        replyAuthorInfo.setTypeface(FontUtils.getRobotoRegularFont());
        repliesTv.setTypeface(FontUtils.getRobotoRegularFont());
        authorLetterTv.setTypeface(FontUtils.getRobotoMediumFont());
    }
}
