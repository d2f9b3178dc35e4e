/*
 * Fills one feed card in the home feed slider from a FeedHeaderItem and wires its clicks to
 * tracking and navigation. The constructor injects the view fields from the row view, sets fonts
 * and creates a FeedLikeHandler around the like button. bind then stores the item in feedItem,
 * sets texts, visibility and like state, and replaces the click listeners. scrollToFeed,
 * openComments and openFeedEndPoint read feedItem, so they need an earlier bind with a non-null
 * item. Subclasses extend bind for their own card content and can override getScreenName to change
 * the tracking category.
 */
package com.calberen.holder.feed.slider;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.activity.home.HomeActivity;
import com.calberen.analytics.AnalyticsTracker;
import com.calberen.analytics.EventTracker;
import com.calberen.event.AppBus;
import com.calberen.event.home.ScrollFeedEvent;
import com.calberen.holder.feed.FeedLikeHandler;
import com.calberen.response.page.header.item.FeedHeaderItem;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.view.feeds.TouchLinearLayout;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public abstract class FeedSliderBaseHolder {
    Context context;
    FeedHeaderItem feedItem;

    @InjectView(R.id.llDescTag)
    LinearLayout llTagContainer;
    @InjectView(R.id.tvTagLabel)
    TextView tvTag;

    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.tvAuthor)
    TextView tvAuthor;
    @InjectView(R.id.tvTime)
    TextView tvTime;
    @InjectView(R.id.tvText)
    TextView tvText;
    @InjectView(R.id.llLike)
    LinearLayout likeBtn;
    @InjectView(R.id.imageLike)
    ImageView ivLike;
    @InjectView(R.id.tvLike)
    TextView tvLike;
    @InjectView(R.id.tvComment)
    TextView tvComment;
    @InjectView(R.id.llComment)
    LinearLayout commentContainer;
    @InjectView(R.id.rlFeedHolder)
    TouchLinearLayout feedContainer;
    @InjectView(R.id.tvFeedState)
    TextView feedState;
    @InjectView(R.id.llFeedFooterContainer)
    LinearLayout llCommentsBar;
    @InjectView(R.id.tvLabelAuthorBy)
    TextView tvAuthorHead;
    @InjectView(R.id.feedCtaBtn)
    protected LinearLayout feedCtaBtn;
    @InjectView(R.id.tvCtaBtn)
    protected TextView tvFeedCtaBtn;

    // 0 = list display with "Read More" and comment click, 1 = detail page
    int displayMode = 0;
    /**
     * Prefix of every tracking label; getTrackingLabel appends a colon and the tracker's suffix to
     * it.
     */
    private String trackingLabel;

    View rootView;
    /**
     * Created once per holder in the constructor and pointed at the current feed again on each
     * bind.
     */
    FeedLikeHandler likeHelper = null;

    /**
     * Injection has to run first, because initTypefaces and the FeedLikeHandler both use the
     * injected views. ButterKnife picks the injector for the runtime class, so a subclass's own
     * view fields are also set by this call.
     */
    public FeedSliderBaseHolder(View v) {
        super();
        ButterKnife.inject(this, v);
        rootView=v;
        initTypefaces();
        likeHelper = new FeedLikeHandler(v.getContext(), likeBtn);
    }

    /**
     * Uses the Roboto medium font for the tag, author, like, comment and button labels, and the
     * regular font for the other texts.
     */
    private void initTypefaces() {
        tvTag.setTypeface(FontUtils.getRobotoMediumFont());
        feedState.setTypeface(FontUtils.getRobotoRegularFont());
        tvTitle.setTypeface(FontUtils.getRobotoRegularFont());
        tvAuthorHead.setTypeface(FontUtils.getRobotoRegularFont());
        tvAuthor.setTypeface(FontUtils.getRobotoMediumFont());
        tvTime.setTypeface(FontUtils.getRobotoRegularFont());
        tvText.setTypeface(FontUtils.getRobotoRegularFont());
        tvLike.setTypeface(FontUtils.getRobotoMediumFont());
        tvComment.setTypeface(FontUtils.getRobotoMediumFont());
        tvFeedCtaBtn.setTypeface(FontUtils.getRobotoMediumFont());
    }

    public View getView() {
        return rootView;
    }

    /**
     * The count is formatted by StringUtils.displayLikes; the like listener calls this after
     * changing the item's count.
     */
    public void setLikes(int likes) {
        tvLike.setText(StringUtils.displayLikes(likes));
    }

    /**
     * Acts only for a positive feed id: it collapses the slider of the HomeActivity and posts a
     * ScrollFeedEvent carrying that id on the app bus for its subscribers. context must be a
     * HomeActivity or the cast throws.
     */
    public void scrollToFeed(final Context context) {
        if (feedItem.getFeedId() > 0) {
            ((HomeActivity) context).collapseFeedSlider();
            AppBus.getInstance().post(new ScrollFeedEvent(feedItem.getFeedId()));
        }
    }

    /**
     * Does nothing when the item has no end point. Otherwise it opens activity type 37 with the
     * tab as a string, then collapses the home slider after the delay in scrollHomeDelayed.
     */
    public void openFeedEndPoint(Context context, int tab) {
        if (feedItem.getEndPoint() != null) {
            ActivityUtils.loadActivityByTypeWithAnimation(37, feedItem.getEndPoint(), tab + "", context);
            scrollHomeDelayed(context);
        }
    }

    /**
     * A null item leaves the card and feedItem as they were. Each call sets the listeners again,
     * so they close over this item and context rather than those of an earlier bind.
     */
    public void bind(final Context context, final FeedHeaderItem item) {
        if (item != null) {
            feedItem = item;
            // The call-to-action button starts hidden; a subclass shows it after calling
            // super.bind.
            feedCtaBtn.setVisibility(View.GONE);
            feedContainer.setTouchEnabled(true);
            likeHelper.setLiked(item.isLiked());
            // The int feed id is boxed to a Long for the like handler.
            likeHelper.setFeedId(Long.valueOf(item.getFeedId()), true);
            likeHelper.setTrackingSource(getScreenName());
            likeHelper.setTrackingLabel(getTrackingLabel());
            // The listener changes the item itself as well as the views. With 5 likes, onLike sets
            // the count to 6, marks the item liked and shows the formatted 6, so a later bind of
            // the same item shows the new state.
            likeHelper.setLikeStateListener(new FeedLikeHandler.LikeStateListener() {
                @Override
                public void onLike() {
                    ivLike.setImageDrawable(context.getResources().getDrawable(R.drawable.like_h));
                    item.setLikes(item.getLikes() + 1);
                    item.setLiked(true);
                    setLikes(item.getLikes());
                }

                @Override
                public void onUnlike() {
                    ivLike.setImageDrawable(context.getResources().getDrawable(R.drawable.like_n));
                    item.setLikes(item.getLikes() - 1);
                    item.setLiked(false);
                    setLikes(item.getLikes());
                }
            });

            // Sets the starting icon from the item, since the listener changes it only on a like
            // or unlike.
            if (item.isLiked()) {
                ivLike.setImageDrawable(context.getResources().getDrawable(R.drawable.like_h));
            } else {
                ivLike.setImageDrawable(context.getResources().getDrawable(R.drawable.like_n));
            }

            if (StringUtils.isNotEmpty(item.getTitle())) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(StringUtils.formatSpecialChars(item.getTitle()));

                tvTitle.setSoundEffectsEnabled(true);
                // Tapping the title logs the feedtitle action to both trackers and opens the
                // comments screen with no tab.
                tvTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tracker call has its own empty catch, so a failure in one still
                        // lets the other run and the screen open.
                        try {
                            EventTracker.trackEvent(getScreenName(), "feedtitle", getTrackingLabel(), 1L);
                        } catch (Exception exception) {
                        }
                        try {
                            Map<String, String> eventValues = new HashMap<String, String>();
                            eventValues.put("action", "feedtitle");
                            eventValues.put("label", getTrackingLabel());
                            AnalyticsTracker.logEvent(getScreenName(), eventValues);
                        } catch (Exception exception) {
                        }
                        openComments(context, null);
                    }
                });
            } else {
                tvTitle.setVisibility(View.GONE);
            }

            if (StringUtils.isNotEmpty(item.getAuthor())) {
                tvAuthorHead.setVisibility(View.VISIBLE);
                tvAuthor.setVisibility(View.VISIBLE);
                tvAuthor.setText(StringUtils.formatSpecialChars(item.getAuthor()));

                tvAuthor.setSoundEffectsEnabled(false);
                tvAuthor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            EventTracker.trackEvent(getScreenName(), "feedauthor", getTrackingLabel(), 1L);
                        } catch (Exception exception) {
                        }
                        try {
                            Map<String, String> eventValues = new HashMap<String, String>();
                            eventValues.put("action", "feedauthor");
                            eventValues.put("label", getTrackingLabel());
                            AnalyticsTracker.logEvent(getScreenName(), eventValues);
                        } catch (Exception exception) {
                        }

                        // Opens activity type 46 with a profile path built from the author id.
                        ActivityUtils.loadActivityByTypeWithAnimation(46, "/feed/profile/" + item.getAuthorId(), null, context);
                    }
                });
            } else {
                tvAuthorHead.setVisibility(View.GONE);
                tvAuthor.setVisibility(View.GONE);
            }

            // A zero or negative create date hides the time. A date at or after the current time
            // shows Just Now instead of a relative time.
            if (item.getCreateDate() > 0) {
                tvTime.setVisibility(View.VISIBLE);
                if (item.getCreateDate() < Calendar.getInstance().getTimeInMillis()) {
                    // The pipe separator is added only when an author is shown; with an author the
                    // text reads " | " followed by the relative time, and without one it is the
                    // relative time alone.
                    tvTime.setText((StringUtils.isNotEmpty(item.getAuthor()) ? " | " : "") + StringUtils.displayLongInRelativeTime(item.getCreateDate()));
                } else {
                    tvTime.setText((StringUtils.isNotEmpty(item.getAuthor()) ? " | " : "") + "Just Now");
                }
            } else {
                tvTime.setVisibility(View.GONE);
            }

            // Body text is shown only for feed type 0 together with media type 0; any other
            // combination hides it.
            if (item.getFeedType() == 0 && item.getMediaType() == 0) {
                if (StringUtils.isNotEmpty(item.getText())) {
                    tvText.setVisibility(View.VISIBLE);
                    // In list mode, text longer than the item's limit is cut. With a limit of 100
                    // and a text of 150 characters, the first 100 characters are trimmed, followed
                    // by "... ", and passed with Read More to displayStringInBrandColor.
                    if (displayMode == 0 && item.getText().length() > item.getTextLmit()) {
                        tvText.setText(StringUtils.displayStringInBrandColor("Read More", item.getText().substring(0, item.getTextLmit()).trim() + "... "));
                    } else {
                        tvText.setText(StringUtils.formatSpecialChars(item.getText()));
                    }
                } else {
                    tvText.setVisibility(View.GONE);
                }
            } else {
                tvText.setVisibility(View.GONE);
            }

            setLikes(item.getLikes());
            setComments(item.getCommentCount());

            // Only list mode makes the text and the comment area clickable; in detail mode the
            // comment area loses its listener and its background.
            if (displayMode == 0) {
                tvText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            EventTracker.trackEvent(AppUtils.getGaEventCategory((Activity) context), "feedtext", getTrackingLabel(), 1L);
                        } catch (Exception exception) {
                        }
                        try {
                            Map<String, String> eventValues = new HashMap<String, String>();
                            eventValues.put("action", "feedtext");
                            eventValues.put("label", getTrackingLabel());
                            AnalyticsTracker.logEvent(AppUtils.getGaEventCategory((Activity) context), eventValues);
                        } catch (Exception exception) {
                        }
                        openComments(context, null);
                    }
                });

                // Resolving selectableItemBackground from the theme gives the comment area the
                // theme's pressed feedback, and setBackgroundResource needs the resolved resource
                // id.
                TypedValue outValue = new TypedValue();
                (context).getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
                commentContainer.setBackgroundResource(outValue.resourceId);

                commentContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            EventTracker.trackEvent(AppUtils.getGaEventCategory((Activity) context), "feedcommentleft", getTrackingLabel(), 1L);
                        } catch (Exception exception) {
                        }
                        try {
                            Map<String, String> eventValues = new HashMap<String, String>();
                            eventValues.put("action", "feedcommentleft");
                            eventValues.put("label", getTrackingLabel());
                            AnalyticsTracker.logEvent(AppUtils.getGaEventCategory((Activity) context), eventValues);
                        } catch (Exception exception) {
                        }
                        // Passes a tab, unlike the title and text clicks, so the comments screen
                        // opens on its tab.
                        openComments(context, 3);
                    }
                });
            } else if (displayMode == 1) {
                commentContainer.setOnClickListener(null);
                commentContainer.setBackground(null);
            }

            // The tag row needs both a header tag and non-empty display text; the text is
            // upper-cased before it is formatted.
            if (item.getHeaderTag() != null && StringUtils.isNotEmpty(item.getHeaderTag().getDisplayText())) {
                llTagContainer.setVisibility(View.VISIBLE);
                tvTag.setText(StringUtils.formatSpecialChars(item.getHeaderTag().getDisplayText().toUpperCase()));
            } else {
                llTagContainer.setVisibility(View.GONE);
            }

            // The comment bar click only records the feedcommentbar action; it does not navigate.
            llCommentsBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        EventTracker.trackEvent(getScreenName(), "feedcommentbar", getTrackingLabel(), 1L);
                    } catch (Exception exception) {
                    }
                    try {
                        Map<String, String> eventValues = new HashMap<String, String>();
                        eventValues.put("action", "feedcommentbar");
                        eventValues.put("label", getTrackingLabel());
                        AnalyticsTracker.logEvent(getScreenName(), eventValues);
                    } catch (Exception exception) {
                    }
                }
            });
            // Tapping the card records feeddetail under the activity's category, then scrolls the
            // home feed to this item.
            feedContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        EventTracker.trackEvent(AppUtils.getGaEventCategory((Activity) context), "feeddetail", getTrackingLabel(), 1L);
                    } catch (Exception exception) {
                    }
                    try {
                        Map<String, String> eventValues = new HashMap<String, String>();
                        eventValues.put("action", "feeddetail");
                        eventValues.put("label", getTrackingLabel());
                        AnalyticsTracker.logEvent(AppUtils.getGaEventCategory((Activity) context), eventValues);
                    } catch (Exception exception) {
                    }
                    scrollToFeed(context);
                }
            });
        }
    }

    /**
     * Without an end point nothing opens. Both branches open activity type 36 with the item's end
     * point: any non-null tab sends the string 3, and null sends no tab.
     */
    public void openComments(Context context, Integer tab) {
        if (feedItem.getEndPoint() != null) {
            if (tab != null) {
                ActivityUtils.loadActivityByTypeWithAnimation(36, feedItem.getEndPoint(), "3", context);
            } else {
                ActivityUtils.loadActivityByTypeWithAnimation(36, feedItem.getEndPoint(), null, context);
            }
        }
    }

    public void setTrackingLabel(String value) {
        trackingLabel = value;
    }

    /**
     * The label is the stored label, a colon and EventTracker's current suffix. The suffix is read
     * at each call, so it can differ between events.
     */
    public String getTrackingLabel() {
        return trackingLabel + ":" + EventTracker.getLabelSuffix();
    }

    /**
     * Formatted by StringUtils.displayComments; bind calls this with the item's comment count.
     */
    public void setComments(int comments) {
        tvComment.setText(StringUtils.displayComments(comments));
    }

    /**
     * Calls the home activity's collapseFeedSlider after a short delay.
     */
    public void scrollHomeDelayed(final Context context) {
        // The instanceof test also rejects null. new Handler() binds to the calling thread's
        // Looper, so this must run on a thread that has one, such as the main thread. The collapse
        // runs 400 milliseconds later.
        if (context != null && context instanceof HomeActivity) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((HomeActivity) context).collapseFeedSlider();
                }
            }, 400);
        }
    }

    /**
     * Tracking category for the title, author and comment bar events and for the like handler's
     * source; subclasses may override it.
     */
    protected String getScreenName() {
        return "home";
    }
}
