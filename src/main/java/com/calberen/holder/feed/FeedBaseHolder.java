/*
 * Renders one FeedHeaderItem into a RecyclerView row: title, author, relative time, body text,
 * tag, like and comment counts, share button, and an optional call-to-action or campaign view in
 * the comment bar. The constructor injects the views, finds the two comment-bar halves, applies
 * fonts and wraps the like button in a FeedLikeHandler. bind then points that handler and the
 * views at the given item and keeps the item for the open methods. feedType, set with setFeedType
 * before bind, selects list behaviour (taps open the post) or single-post behaviour, and also
 * names the tracking source. Taps on title, author, text, comment areas and the card first send an
 * EventTracker and an AnalyticsTracker event, each in its own try that discards failures; all but
 * the comment-bar tap then navigate.
 */
package com.calberen.holder.feed;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.analytics.AnalyticsTracker;
import com.calberen.analytics.EventTracker;
import com.calberen.holder.campaign.CampaignHolder;
import com.calberen.response.page.campaign.CampaignData;
import com.calberen.response.page.header.item.FeedHeaderItem;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.ServerVariableUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.ShareUtils;
import com.calberen.utils.campaign.CampaignUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Abstract, so only subclasses are built, each passing an item view whose layout holds every id
 * injected below.
 */
public abstract class FeedBaseHolder extends RecyclerView.ViewHolder {

    /**
     * Created once per holder in the constructor; bind reconfigures it for each item, so a
     * recycled row reuses one handler with the new feed id and listener.
     */
    FeedLikeHandler likeController = null;
    /**
     * Set by bind only when the item is non-null; the open methods read it without a null check,
     * so they need a prior bind.
     */
    FeedHeaderItem headerItem;
    // 0 = feed home list, 1 = single feed post
    int feedType = 0;
    Context context;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.ll_tag_container)
    LinearLayout llTagContainer;
    @InjectView(R.id.tv_tag)
    TextView tvTag;
    @InjectView(R.id.author_info_container)
    LinearLayout authorInfoContainer;
    @InjectView(R.id.tv_author_head)
    TextView tvAuthorHead;
    @InjectView(R.id.tv_author)
    TextView tvAuthor;
    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.tv_text)
    TextView tvText;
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
    @InjectView(R.id.tv_comment)
    TextView tvComment;
    @InjectView(R.id.feed_container)
    LinearLayout feedContainer;
    @InjectView(R.id.feedState)
    TextView feedState;
    @InjectView(R.id.ll_comments_bar)
    LinearLayout llCommentsBar;
    @InjectView(R.id.comment_bar_parent_ll)
    LinearLayout commentBarParentLl;
    /**
     * Not injected: the constructor finds these inside commentBarParentLl. bind shows the left
     * half only when it adds a view to the right half.
     */
    LinearLayout commentBarLeft;
    LinearLayout commentBarRight;

    /**
     * Read only in bind, so setAuthorInfoVisible takes effect at the next bind.
     */
    private boolean authorInfoVisible = true;

    /**
     * Prefix of getTrackingLabel; until setTrackingSource is called, the label starts with "null:"
     * through string concatenation.
     */
    private String trackingSource;

    /**
     * The order matters: injection must run before commentBarParentLl is searched and before
     * applyFonts touches the text views. The like handler needs the injected likeBtn.
     */
    public FeedBaseHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
        commentBarLeft = (LinearLayout) commentBarParentLl.findViewById(R.id.comment_bar_left_ll);
        commentBarRight = (LinearLayout) commentBarParentLl.findViewById(R.id.comment_bar_right_ll);
        applyFonts();
        likeController = new FeedLikeHandler(itemView.getContext(), likeBtn);
    }

    /**
     * Tag, author, counts and share label get the medium face; the rest get regular. Fonts do not
     * depend on the item, so this runs once per holder, not per bind.
     */
    private void applyFonts() {
        tvTag.setTypeface(FontUtils.getRobotoMediumFont());
        feedState.setTypeface(FontUtils.getRobotoRegularFont());
        tvTitle.setTypeface(FontUtils.getRobotoRegularFont());
        tvAuthorHead.setTypeface(FontUtils.getRobotoRegularFont());
        tvAuthor.setTypeface(FontUtils.getRobotoMediumFont());
        tvTime.setTypeface(FontUtils.getRobotoRegularFont());
        tvText.setTypeface(FontUtils.getRobotoRegularFont());
        tvLike.setTypeface(FontUtils.getRobotoMediumFont());
        tvComment.setTypeface(FontUtils.getRobotoMediumFont());
        tvShare.setTypeface(FontUtils.getRobotoMediumFont());
    }


    /**
     * Opens the bound item's endpoint with activity type 37, passing the tab as text (3 becomes
     * "3") plus likeLogs. Does nothing when the item has no endpoint.
     */
    public void openEndPointWithId(Context context, int tab, Bundle likeLogs) {
        if (headerItem.getEndPoint() != null) {
            ActivityUtils.loadActivityByTypeWithAnimation(37, headerItem.getEndPoint(), tab + "", null, context, likeLogs);
        }
    }

    /**
     * A null item is ignored entirely, and the row keeps showing whatever it showed before.
     * Otherwise every visible part is reset for this item, because RecyclerView reuses holders
     * across items.
     */
    public void bind(final Context context, final FeedHeaderItem headerItem, View commentBarCtaView) {
        if (headerItem != null) {
            this.headerItem = headerItem;
            // Clears what a previous item may have left in the comment bar; the CTA or campaign
            // branch at the end adds content again and re-shows the left half.
            if (this.commentBarLeft != null) {
                this.commentBarLeft.setVisibility(View.GONE);
                commentBarRight.removeAllViews();
            }

            // The listener captures this call's headerItem, so a toggle adjusts this item's own
            // count. For example, with 4 likes, onLike stores 5, marks the item liked, swaps in
            // the active icon and shows the new count.
            likeController.setLiked(headerItem.isLiked());
            likeController.setFeedId(headerItem.getFeedId(), true);
            likeController.setTrackingSource(getSourceName());
            likeController.setTrackingLabel(getTrackingLabel());
            likeController.setLikeStateListener(new FeedLikeHandler.LikeStateListener() {
                @Override
                public void onLike() {
                    ivLike.setImageDrawable(context.getResources().getDrawable(R.drawable.btn_feed_like_active));
                    headerItem.setLikes(headerItem.getLikes() + 1);
                    headerItem.setLiked(true);
                    showLikeCount(headerItem.getLikes());
                }

                @Override
                public void onUnlike() {
                    ivLike.setImageDrawable(context.getResources().getDrawable(R.drawable.btn_feed_like));
                    headerItem.setLikes(headerItem.getLikes() - 1);
                    headerItem.setLiked(false);
                    showLikeCount(headerItem.getLikes());
                }
            });
            // The listener changes the icon on toggles; this sets it for the state the item
            // arrives with.
            if (headerItem.isLiked()) {
                ivLike.setImageDrawable(context.getResources().getDrawable(R.drawable.btn_feed_like_active));
            } else {
                ivLike.setImageDrawable(context.getResources().getDrawable(R.drawable.btn_feed_like));
            }
            if (StringUtils.isNotEmpty(headerItem.getTitle())) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(StringUtils.formatSpecialChars(headerItem.getTitle()));
                // Click sound is on only where a title tap navigates; in single-post mode the tap
                // just records events.
                if (feedType != 1) {
                    tvTitle.setSoundEffectsEnabled(true);
                } else {
                    tvTitle.setSoundEffectsEnabled(false);
                }
                tvTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            EventTracker.track(getSourceName(),"feedtitle",getTrackingLabel(),1);
                        }catch(Exception ex){}
                        try {
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("action", "feedtitle");
                            map.put("label", getTrackingLabel());
                            AnalyticsTracker.trackEvent(getSourceName(), map);
                        }catch(Exception ex){}
                        if (feedType != 1) {
                            openEndPointWithTab(context, null);
                        }
                    }
                });
            } else {
                tvTitle.setVisibility(View.GONE);
            }
            if (StringUtils.isNotEmpty(headerItem.getAuthor())) {
                tvAuthorHead.setVisibility(View.VISIBLE);
                tvAuthor.setVisibility(View.VISIBLE);
                tvAuthor.setText(StringUtils.formatSpecialChars(headerItem.getAuthor()));
                tvAuthor.setSoundEffectsEnabled(false);
                tvAuthor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            EventTracker.track(getSourceName(),"feedauthor",getTrackingLabel(),1);
                        }catch(Exception ex){}
                        try {
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("action", "feedauthor");
                            map.put("label", getTrackingLabel());
                            AnalyticsTracker.trackEvent(getSourceName(), map);
                        }catch(Exception ex){}

                        // Profile path built from the author id, e.g. id 42 gives
                        // "/feed/profile/42", opened as activity type 46.
                        String endpoint = "/feed/profile/" + headerItem.getAuthorId();
                        ActivityUtils.loadActivityByTypeWithAnimation(46, endpoint, null, context);
                    }
                });
            } else {
                tvAuthorHead.setVisibility(View.GONE);
                tvAuthor.setVisibility(View.GONE);
            }
            // A create date of zero or less hides the time. A date later than the device clock
            // shows "Just Now" instead of a relative time. The " | " separator is added only when
            // an author name is shown before it.
            if (headerItem.getCreateDate() > 0) {
                tvTime.setVisibility(View.VISIBLE);
                if (headerItem.getCreateDate() < Calendar.getInstance().getTimeInMillis()) {
                    tvTime.setText((StringUtils.isNotEmpty(headerItem.getAuthor()) ? " | " : "") + (StringUtils.displayLongInRelativeTime(headerItem.getCreateDate())));
                } else {
                    tvTime.setText((StringUtils.isNotEmpty(headerItem.getAuthor()) ? " | " : "") + "Just Now");
                }
            } else {
                tvTime.setVisibility(View.GONE);
            }
            if (StringUtils.isNotEmpty(headerItem.getText())) {
                tvText.setVisibility(View.VISIBLE);
                if (feedType == 0) {
                    // In list mode, length is measured after formatSpecialChars. Longer text is
                    // cut to getTextLmit characters, followed by "... " and a brand-coloured "Read
                    // More". With a limit of 100 and 250 formatted characters, the first 100 are
                    // shown. Single-post mode always shows the full text.
                    if (StringUtils.formatSpecialChars(headerItem.getText()).length() > headerItem.getTextLmit()) {
                        tvText.setText(StringUtils.displayStringInBrandColor("Read More", StringUtils.formatSpecialChars(headerItem.getText()).subSequence(0, headerItem.getTextLmit()) + "... "));
                    } else {
                        tvText.setText(StringUtils.formatSpecialChars(headerItem.getText()));
                    }
                } else {
                    tvText.setText(StringUtils.formatSpecialChars(headerItem.getText()));
                }
            } else {
                tvText.setVisibility(View.GONE);
            }
            // Counts are refreshed from the item on every bind, not only after a toggle.
            showLikeCount(headerItem.getLikes());
            showCommentCount(headerItem.getCommentCount());
            tvLike.setSoundEffectsEnabled(false);
            // The like count opens the users who liked the feed.
            tvLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtils.loadActivityByTypeWithAnimation(39, "/feed/likes/" + headerItem.getFeedId(), null, context);
                }
            });
            // Tap handlers below exist only in list mode. The comment bar only records events, the
            // text opens the post, and the comment container opens the comments tab.
            if (feedType == 0) {
                llCommentsBar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            EventTracker.track(getSourceName(),"feedcommentbar",getTrackingLabel(),1);
                        }catch(Exception ex){}
                        try {
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("action", "feedcommentbar");
                            map.put("label", getTrackingLabel());
                            AnalyticsTracker.trackEvent(getSourceName(), map);
                        }catch(Exception ex){}
                    }
                });

                tvText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            EventTracker.track(getSourceName(),"feedtext",getTrackingLabel(),1);
                        }catch(Exception ex){}
                        try {
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("action", "feedtext");
                            map.put("label", getTrackingLabel());
                            AnalyticsTracker.trackEvent(getSourceName(), map);
                        }catch(Exception ex){}
                        openEndPointWithTab(context, null);
                    }
                });
                // Resolves the theme's selectableItemBackground so the comment container shows
                // touch feedback. The single-post branch removes both the listener and the
                // background, leaving no feedback where there is no action.
                TypedValue outValue = new TypedValue();
                context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
                commentContainer.setBackgroundResource(outValue.resourceId);
                commentContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            EventTracker.track(getSourceName(),"feedcommentleft",getTrackingLabel(),1);
                        }catch(Exception ex){}
                        try {
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("action", "feedcommentleft");
                            map.put("label", getTrackingLabel());
                            AnalyticsTracker.trackEvent(getSourceName(), map);
                        }catch(Exception ex){}
                        // opens the post on its comments tab
                        openEndPointWithTab(context, 3);
                    }
                });
            } else if (feedType == 1) {
                commentContainer.setOnClickListener(null);
                commentContainer.setBackground(null);
            }

            shareBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Shares the formatted title with a fixed prefix, the item's share URL and the
                    // server-supplied feed prefix tag. The button is hidden when the item has no
                    // share URL.
                    ShareUtils.share(context, "PhoneHub:" + StringUtils.formatSpecialChars(headerItem.getTitle()), headerItem.getShareUrl(), false, ServerVariableUtils.serverVariableResponse.feedPrefixTag);
                }
            });
            shareBtn.setVisibility((StringUtils.isNotEmpty(headerItem.getShareUrl())) ? View.VISIBLE : View.GONE);
            // The tag is uppercased before formatting. The container is hidden when the tag or its
            // display text is missing or empty.
            if (headerItem.getHeaderTag() != null && StringUtils.isNotEmpty(headerItem.getHeaderTag().getDisplayText())) {
                llTagContainer.setVisibility(View.VISIBLE);
                tvTag.setText(StringUtils.formatSpecialChars(headerItem.getHeaderTag().getDisplayText().toUpperCase()));
            } else {
                llTagContainer.setVisibility(View.GONE);
            }

            // Whole-card tap opens the post only in list mode; in single-post mode the row is
            // already the post.
            if (feedType == 0) {
                feedContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            EventTracker.track(getSourceName(),"feeddetail",getTrackingLabel(),1);
                        }catch(Exception ex){}
                        try {
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("action", "feeddetail");
                            map.put("label", getTrackingLabel());
                            AnalyticsTracker.trackEvent(getSourceName(), map);
                        }catch(Exception ex){}
                        openEndPointWithTab(context, null);
                    }
                });
            }
            authorInfoContainer.setVisibility(authorInfoVisible ? View.VISIBLE : View.GONE);
            // A supplied CTA view takes precedence over the item's campaign data. It is first
            // detached from any earlier parent, because an Android view can belong to only one
            // parent and addView would otherwise throw. It is added only if visible.
            if (commentBarCtaView != null) {

                if (commentBarCtaView.getParent() != null) {
                    ((ViewGroup) commentBarCtaView.getParent()).removeView(commentBarCtaView);
                }

                if (commentBarRight != null && commentBarCtaView.getVisibility() == View.VISIBLE) {
                    commentBarRight.addView(commentBarCtaView);
                    commentBarLeft.setVisibility(View.VISIBLE);
                }
            } else {
                // Used only when no CTA view is given. The campaign view of type 2 is built
                // against commentBarRight, and its holder is bound only when one is found for that
                // view.
                if (headerItem.getCampaignData() != null) {
                    if (this.commentBarLeft != null) {
                        CampaignData campaignData = headerItem.getCampaignData();
                        View view = CampaignUtils.getCampaignView(context, commentBarRight, 2);
                        if (view != null) {
                            if (commentBarRight != null) {
                                commentBarRight.addView(view);
                                commentBarLeft.setVisibility(View.VISIBLE);
                            }
                        }
                        CampaignHolder holder = CampaignUtils.getCampaignHolder(view, 2);
                        if (holder != null) {
                            holder.bind(context, campaignData);
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the bound item's endpoint as activity type 36. A null tab sends no tab; 3 is sent as
     * "3", which selects the comments tab. Nothing happens without an endpoint.
     */
    public void openEndPointWithTab(Context context, Integer tab) {
        if (headerItem.getEndPoint() != null) {
            if (tab != null) {
                ActivityUtils.loadActivityByTypeWithAnimation(36, headerItem.getEndPoint(), tab + "", context);
            } else {
                ActivityUtils.loadActivityByTypeWithAnimation(36, headerItem.getEndPoint(), null, context);
            }
        }
    }

    public void setTrackingSource(String source) {
        this.trackingSource = source;
    }

    public void setAuthorInfoVisible(boolean authorInfoVisible) {
        this.authorInfoVisible = authorInfoVisible;
    }

    public void setFeedType(int feedType) {
        this.feedType = feedType;
    }

    public void showLikeCount(int likeCount) {
        tvLike.setText(StringUtils.displayLikes(likeCount));
    }

    public void showCommentCount(int commentCount) {
        tvComment.setText(StringUtils.displayComments(commentCount));
    }

    /**
     * Joins the tracking source and EventTracker's id with a colon, e.g. source "home" gives
     * "home:" followed by the id.
     */
    public String getTrackingLabel()
    {
        return trackingSource+":"+EventTracker.getId();
    }

    /**
     * Maps feedType 0 to "feedhome" and 1 to "feedpost"; any other value yields null, which every
     * tracking call and the like handler then receive.
     */
    protected String getSourceName() {
        if (this.feedType == 0) {
            return "feedhome";
        }
        else if (this.feedType == 1) {
            return "feedpost";
        }
        return null;
    }
}
