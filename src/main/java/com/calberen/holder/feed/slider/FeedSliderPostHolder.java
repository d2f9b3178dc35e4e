/*
 * Renders the post variant of a feed slider card, where the media type selects nothing, an image
 * strip or a video. Images go through showMediaImages, which inflates a two-slot layout, shows a
 * +N count for extra images and sends taps to openFeedEndPoint with the tapped slot's index. A
 * video appears as its thumbnail with a play icon that scrolls to the feed on tap. When
 * displayMode is not 0, it appears instead as a YouTube player fragment placed into the card's
 * container. The holder is the player's initialization listener, so onInitializationSuccess cues
 * the first media entry once the fragment is ready.
 */
package com.calberen.holder.feed.slider;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.Optional;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.analytics.AnalyticsTracker;
import com.calberen.analytics.EventTracker;
import com.calberen.response.page.header.item.FeedHeaderItem;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.image.PicassoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FeedSliderPostHolder extends FeedSliderBaseHolder implements YouTubePlayer.OnInitializedListener {

    /**
     * Created on the embedded-player path in bind, with a new instance on each such bind.
     */
    YouTubePlayerSupportFragment youTubePlayer;
    @InjectView(R.id.text_view)
    @Optional
    TextView textView;
    @InjectView(R.id.thumb_play_icon)
    @Optional
    ImageView thumbPlayIcon;

    /**
     * These three views, along with textView, are reassigned from each layout that showMediaImages
     * inflates, so they point at the most recent image strip.
     */
    ImageView secondImage;
    ImageView firstImage;
    RelativeLayout imageContainer;

    public FeedSliderPostHolder(View itemView) {
        super(itemView);
    }

    /**
     * Appends the total, the index and the tracker's suffix to the base label, separated by
     * colons. Example: base label L, three images and the second slot give L:3:1: followed by the
     * suffix.
     */
    private String buildTrackingLabel(int index, int totalImages) {
        StringBuilder sb = new StringBuilder();
        sb.append(super.getTrackingLabel()).append(":").append(totalImages).append(":").append(index).append(":").append(EventTracker.getLabelSuffix());
        return sb.toString();
    }

    /**
     * A null or empty list does nothing and leaves parentLayout as it was. Otherwise the new
     * layout replaces all of parentLayout's children.
     */
    public void showMediaImages(final Context context, final LinearLayout parentLayout, final ArrayList<String> mediaUrls) {
        if (null != mediaUrls && mediaUrls.size() > 0) {
            View root = LayoutInflater.from(context).inflate(R.layout.feed_image_item, parentLayout, false);
            firstImage = (ImageView) root.findViewById(R.id.imageView_1);
            secondImage = (ImageView) root.findViewById(R.id.imageView_2);
            imageContainer = (RelativeLayout) root.findViewById(R.id.second_image_conatiner);
            // This replaces the injected textView with the one inside the new layout, so the count
            // label lives in the inflated strip.
            textView = (TextView) root.findViewById(R.id.text_view);
            // With one URL, the second slot and its container are hidden. The scale type is center
            // crop whatever the media type.
            if (mediaUrls.size() == 1) {
                firstImage.setVisibility(View.VISIBLE);
                imageContainer.setVisibility(View.GONE);
                secondImage.setVisibility(View.GONE);

                if (feedItem.getMediaType() == 2) {
                    firstImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                } else {
                    firstImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                PicassoUtils.getInstance().loadImage(firstImage, mediaUrls.get(0));
            }
            if (mediaUrls.size() == 2) {
                firstImage.setVisibility(View.VISIBLE);
                imageContainer.setVisibility(View.VISIBLE);
                secondImage.setVisibility(View.VISIBLE);
                PicassoUtils.getInstance().loadImage(firstImage, mediaUrls.get(0));
                PicassoUtils.getInstance().loadImage(secondImage, mediaUrls.get(1));
            }
            if (mediaUrls.size() > 2) {
                firstImage.setVisibility(View.VISIBLE);
                imageContainer.setVisibility(View.VISIBLE);
                secondImage.setVisibility(View.VISIBLE);
                PicassoUtils.getInstance().loadImage(firstImage, mediaUrls.get(0));
                PicassoUtils.getInstance().loadImage(secondImage, mediaUrls.get(1));
                // Two images are shown and the rest are counted: five URLs give +3.
                int total = mediaUrls.size() - 2;
                if (textView != null) {
                    if (total == 0) {
                        textView.setVisibility(View.GONE);
                    } else {
                        textView.setVisibility(View.VISIBLE);
                        textView.setText("+" + total);
                    }
                }

            }
            parentLayout.removeAllViews();
            parentLayout.addView(root);

            // Slot taps pass index 0 or 1 to both the tracking label and openFeedEndPoint. The
            // Activity cast sits inside the tracking try blocks, so a context that is not an
            // Activity loses only the event.
            firstImage.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    try {
                        EventTracker.trackEvent(AppUtils.getGaEventCategory((Activity) context), "feedimage", buildTrackingLabel(0, mediaUrls.size()), 1L);

                    } catch (Exception e) {
                    }
                    try {
                        Map<String, String> paramMap = new HashMap<>();
                        paramMap.put("action", "feedimage");
                        paramMap.put("label", buildTrackingLabel(0, mediaUrls.size()));
                        AnalyticsTracker.logEvent(AppUtils.getGaEventCategory((Activity) context), paramMap);
                    } catch (Exception e) {
                    }
                    openFeedEndPoint(context, 0);

                }
            });

            // The second slot is hidden for a single URL, so this listener can fire only when two
            // or more images are shown.
            secondImage.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {
                        EventTracker.trackEvent(AppUtils.getGaEventCategory((Activity) context), "feedimage", buildTrackingLabel(1, mediaUrls.size()), 1L);

                    } catch (Exception e) {
                    }
                    try {
                        Map<String, String> paramMap = new HashMap<>();
                        paramMap.put("action", "feedimage");
                        paramMap.put("label", buildTrackingLabel(1, mediaUrls.size()));
                        AnalyticsTracker.logEvent(AppUtils.getGaEventCategory((Activity) context), paramMap);
                    } catch (Exception e) {
                    }
                    openFeedEndPoint(context, 1);

                }
            });
        }

    }

    @Override
    public void bind(final Context context, FeedHeaderItem item) {
        super.bind(context, item);
        // The container is cleared first because each media path adds fresh views or a fragment,
        // and media type 0 leaves the card empty.
        feedContainer.removeAllViews();
        // The play icon is hidden by default and shown again only by the video-thumbnail path.
        if (thumbPlayIcon != null) {
            thumbPlayIcon.setVisibility(View.GONE);
        }
        switch (item.getMediaType()) {
            case 0: {
                break;
            }
            case 1: {
                /**
                 * Display images
                 * */
                showMediaImages(context, feedContainer, item.getMediaSet());
                break;
            }
            case 2: {
                /**
                 * Display videos
                 * */
                if (displayMode == 0) {
                    /**
                     * Video is displayed as a image with play button
                     * */
                    if (StringUtils.isNotEmpty(item.getVideoThumb())) {
                        // The thumbnail goes through the image path as a one-element list, so it
                        // gets the single-image layout; its padding is then zeroed.
                        ArrayList<String> mediaSet = new ArrayList<>();
                        mediaSet.add(item.getVideoThumb());
                        showMediaImages(context, feedContainer, mediaSet);
                        if (feedContainer.getChildCount() > 0) {
                            (feedContainer.getChildAt(0)).setPadding(0, 0, 0, 0);
                        }
                        if (thumbPlayIcon != null) {
                            thumbPlayIcon.setVisibility(View.VISIBLE);
                        }
                    }
                    // Touch interception is enabled on the container, and its click tracks a video
                    // event and then calls scrollToFeed.
                    feedContainer.setInterceptTouchEvents(true);
                    feedContainer.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            try {
                                EventTracker.trackEvent(AppUtils.getGaEventCategory((Activity) context), "feedvideo", getTrackingLabel(), 1L);
                            } catch (Exception e) {
                            }
                            try {
                                Map<String, String> paramMap = new HashMap<>();
                                paramMap.put("action", "feedvideo");
                                paramMap.put("label", getTrackingLabel());
                                AnalyticsTracker.logEvent(AppUtils.getGaEventCategory((Activity) context), paramMap);
                            } catch (Exception e) {
                            }
                            scrollToFeed(context);
                        }
                    });
                } else {

                    // The card passes itself as the listener, so initialization results arrive in
                    // the two callbacks below.
                    youTubePlayer = YouTubePlayerSupportFragment.newInstance();
                    youTubePlayer.initialize("YOUR_YOUTUBE_API_KEY", this);


                    // context must be an NMobFragmentActivity here. Any fragment already tagged
                    // lame is removed first, so the activity keeps one player fragment under that
                    // tag.
                    final FragmentManager fragmentManager = ((NMobFragmentActivity) context).getSupportFragmentManager();
                    if (fragmentManager.findFragmentByTag("lame") != null) {
                        fragmentManager.beginTransaction().remove(fragmentManager.findFragmentByTag("lame")).commit();
                    }


                    // Each card's container gets its own id so the player lands in this card.
                    feedContainer.setId(View.generateViewId());
                    fragmentManager.beginTransaction()
                            .replace(feedContainer.getId(), youTubePlayer, "lame")
                            .commit();
                }
                break;
            }
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {

    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // A restored player keeps its own state, so the video is cued only on a fresh
        // initialization. cueVideo loads the first media entry without starting playback.
        if (!wasRestored && player != null) {
            if (feedItem != null && feedItem.getMediaSet() != null && feedItem.getMediaSet().size() > 0) {
                if (feedItem.getMediaSet().get(0) != null) {
                    player.cueVideo(feedItem.getMediaSet().get(0));
                    if (displayMode == 0) {
                        player.setShowFullscreenButton(false);
                    } else if (displayMode == 1) {


                        // Only display mode 1 offers fullscreen. Leaving fullscreen forces the
                        // activity back to portrait when context is an NMobFragmentActivity.
                        player.setShowFullscreenButton(true);
                        player.setOnFullscreenListener(new YouTubePlayer.OnFullscreenListener() {
                            @Override
                            public void onFullscreen(boolean b) {
                                if (!b && context instanceof NMobFragmentActivity) {
                                    ((NMobFragmentActivity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                }
                            }
                        });
                    }
                }
            }


        }


    }
}
