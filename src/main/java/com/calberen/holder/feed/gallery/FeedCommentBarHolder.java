/*
 * Drives the like, comment and share bar shown under a gallery feed item. The constructor injects
 * the views, creates one FeedLikeHandler tied to likeBtn, and sets the fonts. Each call to bind
 * then points that handler and the click listeners at a new Feed. Like and unlike callbacks change
 * the Feed object itself, both its liked flag and its count, and redraw the labels through
 * updateCounts. The comment tap opens a screen and sends two tracking events whose label joins the
 * feed id with the current session key.
 */
package com.calberen.holder.feed.gallery;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.analytics.AnalyticsTracker;
import com.calberen.analytics.EventTracker;
import com.calberen.holder.feed.FeedLikeHandler;
import com.calberen.response.feeds.detail.Feed;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.ShareUtils;

import java.util.HashMap;
import java.util.Map;

public class FeedCommentBarHolder {

    @InjectView(R.id.like_btn)
    LinearLayout likeBtn;

    @InjectView(R.id.iv_like)
    ImageView ivLike;

    @InjectView(R.id.comment_container)
    LinearLayout commentContainer;

    @InjectView(R.id.share_btn)
    LinearLayout shareBtn;

    @InjectView(R.id.tv_share)
    TextView tvShare;

    @InjectView(R.id.tv_like)
    TextView tvLike;

    @InjectView(R.id.tv_comments)
    TextView tvComment;

    FeedLikeHandler likeHelper;

    public FeedCommentBarHolder(View view) {
        // Injection must come first: FeedLikeHandler receives likeBtn, and setupTypefaces uses
        // tvLike and tvComment, all of which are null until injected.
        ButterKnife.inject(this, view);
        likeHelper = new FeedLikeHandler(view.getContext(), likeBtn);
        setupTypefaces();

    }

    private void setupTypefaces() {
        tvLike.setTypeface(FontUtils.getRobotoMediumFont());
        tvComment.setTypeface(FontUtils.getRobotoMediumFont());

    }

    /**
     * A null feed changes nothing, so the bar keeps its previous item's state and listeners.
     * Otherwise every listener is replaced, and the anonymous callbacks capture this feed and
     * context, so they act on the most recently bound item.
     */
    public void bind(Context context, Feed feed) {

        if (feed != null) {
            // Sets the icon straight from the stored state so it is correct before any tap.
            if (feed.isLiked()) {
                ivLike.setImageResource(R.drawable.ic_fav_selected);
            } else {
                ivLike.setImageResource(R.drawable.ic_fav_normal);
            }

            likeHelper.setLiked(feed.isLiked());
            likeHelper.setFeedId(feed.getFeedId(), true);
            likeHelper.setTrackingSource("feedimage");
            likeHelper.setTrackingLabel(buildFeedKey(feed.getFeedId()));
            likeHelper.setLikeStateListener(new FeedLikeHandler.LikeStateListener() {
                @Override
                public void onLike() {
                    ivLike.setImageResource(R.drawable.ic_fav_selected);
                    feed.setLiked(true);
                    // The count is changed in place on the Feed, e.g. 4 likes becomes 5, so a
                    // later bind of the same object shows the new state.
                    feed.setLikes(feed.getLikes() + 1);
                    updateCounts(feed);
                }

                @Override
                public void onUnlike() {
                    ivLike.setImageResource(R.drawable.ic_fav_normal);
                    feed.setLiked(false);
                    feed.setLikes(feed.getLikes() - 1);
                    updateCounts(feed);
                }
            });

            View.OnClickListener commentListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = ActivityUtils.getIntent(36, feed.getEndPoint(), "3", null, context);
                    // REORDER_TO_FRONT brings an existing instance of the target activity forward
                    // instead of stacking a new one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    context.startActivity(intent);
                    // Each tracking call has its own try block, so a failure in one is swallowed
                    // without skipping the other; navigation has already started by this point.
                    try {
                        EventTracker.trackEvent("feedimage", "feedcommentleft", buildFeedKey(feed.getFeedId()), 1);
                    } catch (Exception e) {
                    }
                    try {
                        Map<String, String> params = new HashMap<>();
                        params.put("action", "feedcommentleft");
                        params.put("label", buildFeedKey(feed.getFeedId()));
                        com.calberen.analytics.AnalyticsTracker.sendEvent("feedimage", params);
                    } catch (Exception e) {

                    }
                }
            };

            commentContainer.setOnClickListener(commentListener);

            shareBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShareUtils.share(context, "PhoneDesk", feed.getShareUrl());
                }
            });

            // With an empty share URL the button is hidden, so the share listener can only be
            // reached when a URL exists.
            shareBtn.setVisibility(StringUtils.isNotEmpty(feed.getShareUrl()) ? View.VISIBLE : View.GONE);

            // Sets the initial labels; the callbacks redraw them after each like or unlike.
            updateCounts(feed);

        }
    }

    private void updateCounts(Feed feed) {
        if (feed != null && likeBtn != null) {
            // Labels by count: 0 or less gives "Like", 1 gives "1 Like", 3 gives "3 Likes".
            // Comments follow the same rule.
            tvLike.setText(feed.getLikes() > 0 ? (feed.getLikes() + (feed.getLikes() == 1 ? " Like" : " Likes")) : "Like");
            tvComment.setText(feed.getCommentCount() > 0 ? (feed.getCommentCount() + (feed.getCommentCount() == 1 ? " Comment" : " Comments")) : "Comment");
        }
    }

    // Tracking label: "<feedId>:<session key>"
    private String buildFeedKey(long feedId) {
        // Example: feed id 42 yields "42:" followed by the session key. The key is read on each
        // call, so every event carries the key current at that moment.
        StringBuilder feedKey = new StringBuilder();
        feedKey.append(feedId);
        feedKey.append(":");
        feedKey.append(EventTracker.getSessionKey());
        return feedKey.toString();
    }
}
