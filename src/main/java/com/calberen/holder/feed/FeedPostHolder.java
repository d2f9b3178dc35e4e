/*
 * Renders one feed post inside a reusable holder, choosing by the item's media type between
 * nothing, a grid of image thumbnails, or a video. bind clears the shared container and then does
 * one of three things: it calls bindImages, it embeds a YouTube player fragment that reports back
 * through onInitializationSuccess, or, for a TouchLinearLayout container in feedType 0, it shows a
 * still thumbnail whose taps open the video elsewhere. Image taps log analytics labels built by
 * buildLabel and open the post at the tapped index, passing shared-element options from
 * makeTransitionOptions. Once the player exists, setPlaying drives it. autoPlay, set beforehand
 * through setAutoPlay, decides whether the video starts playing or is only cued.
 */
package com.calberen.holder.feed;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.Optional;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.activity.feeds.FeedDetailActivity;
import com.calberen.analytics.EventLogger;
import com.calberen.analytics.EventTracker;
import com.calberen.response.page.header.item.FeedHeaderItem;
import com.calberen.service.TransitionExtras;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.image.PicassoUtils;
import com.calberen.view.feeds.TouchLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Fields and listeners here outlive a single item, so bind resets the container, the play icon and
 * touch interception that an earlier bind may have left behind.
 */
public class FeedPostHolder extends FeedBaseHolder implements YouTubePlayer.OnInitializedListener {
    /**
     * Optional, so injection tolerates layouts without these views; bindImages later overwrites
     * linearLayout and textView with views from the layout it inflates.
     */
    @InjectView(R.id.linearLayout)
    @Optional
    LinearLayout linearLayout;
    @InjectView(R.id.textView_image_count)
    @Optional
    TextView textView;
    /**
     * May be null when the layout lacks it, so each use in this class is null-checked; only the
     * still-thumbnail video path makes it visible.
     */
    @InjectView(R.id.thumbplay_icon)
    @Optional
    ImageView thumbPlayIcon;
    /**
     * Point at the image views of the layout most recently inflated by bindImages, and click
     * listeners read these fields at tap time; thumbnail4 is set only in the four-or-more layout.
     */
    ImageView thumbnail1;
    ImageView thumbnail2;
    ImageView thumbnail3;
    ImageView thumbnail4;
    /**
     * Set only when the YouTube player initializes without being restored; while it is null,
     * setPlaying does nothing.
     */
    private YouTubePlayer player;
    /**
     * Created anew for each embedded-video bind and placed into feedContainer under the tag
     * "lame".
     */
    YouTubePlayerSupportFragment playerFragment;
    /**
     * Remembers whether the detail screen's playback controller was playing when fullscreen began,
     * so that leaving fullscreen resumes it only in that case.
     */
    private boolean resumeAfterFullscreen = false;
    /**
     * Mirrors the player's fullscreen state as reported by the fullscreen listener, and is read
     * through applyFonts.
     */
    private boolean fullscreen = false;
    /**
     * Read only in onInitializationSuccess: true loads and starts the video, false only cues it.
     */
    private boolean autoPlay = false;

    /**
     * The container gets a generated id here because the fragment transaction in bind places the
     * player fragment by that container id.
     */
    public FeedPostHolder(View itemView) {
        super(itemView);
        player = null;
        feedContainer.setId(AppUtils.generateRandomInteger());
    }

    /**
     * Dispatches on media type: 0 leaves the container empty, 1 shows the media set as thumbnails,
     * 2 shows a video, and any other value also leaves the container empty because the switch has
     * no default.
     */
    @Override
    public void bind(final Context context, final FeedHeaderItem item, View view) {
        super.bind(context, item, view);
        // Stored for the fullscreen listener in onInitializationSuccess, which checks whether it
        // is a FeedDetailActivity.
        this.context = context;

        // Turns off interception left by an earlier video-thumbnail bind, so the children of this
        // post receive their own taps again.
        if (feedContainer instanceof TouchLinearLayout) {
            ((TouchLinearLayout) feedContainer).setInterceptTouchEvents(false);
        }
        // Hidden by default; the still-thumbnail video branch shows it again.
        if (thumbPlayIcon != null) {
            thumbPlayIcon.setVisibility(View.GONE);
        }

        // Clears the previous item's views; bindImages clears again itself, but the video and type
        // 0 paths rely on this call alone.
        feedContainer.removeAllViews();
        switch (item.getMediaType()) {
            case 0:
                break;
            // An empty or null media set leaves the container empty, because bindImages returns
            // early.
            case 1:
                bindImages(context, feedContainer, item.getMediaSet());
                break;
            case 2:
                // Embeds a live player unless the container is a TouchLinearLayout and feedType is
                // 0; for example, feedType 1 always embeds, while feedType 0 embeds only with a
                // plain LinearLayout container.
                if (!(feedContainer instanceof TouchLinearLayout) || feedType != 0) {
                    // Drops the old player so that setPlaying does nothing until the new fragment
                    // reports success.
                    player = null;
                    // Initialization is asynchronous and reports to this holder's
                    // onInitializationSuccess or onInitializationFailure.
                    playerFragment = YouTubePlayerSupportFragment.newInstance();

                    // YouTube player API key
                    playerFragment.initialize("YOUR_YOUTUBE_API_KEY", this);

                    // Requires context to be an NMobFragmentActivity; any other context throws
                    // ClassCastException here.
                    FragmentManager fragmentManager = ((NMobFragmentActivity) context).getSupportFragmentManager();
                    // Keeps a single fragment under the tag "lame": the one embedded for an
                    // earlier post is removed before the new one is added.
                    if (fragmentManager.findFragmentByTag("lame") != null) {
                        fragmentManager.beginTransaction().remove(fragmentManager.findFragmentByTag("lame")).commit();
                    }
                    // Both transactions commit asynchronously, so the fragment lands in
                    // feedContainer, found by the id set in the constructor, after bind returns.
                    fragmentManager.beginTransaction().replace(feedContainer.getId(), playerFragment, "lame").commit();
                } else {
                    // Without a thumbnail URL the container stays empty and the play icon hidden,
                    // though the tap handlers below are still attached.
                    if (StringUtils.isNotEmpty(item.getVideoThumb())) {
                        ArrayList<String> temp = new ArrayList<>();
                        temp.add(item.getVideoThumb());
                        // Reuses the single-image layout of bindImages by wrapping the one URL in
                        // a list.
                        bindImages(context, feedContainer, temp);
                        // Removes the inflated layout's padding so the thumbnail fills the
                        // container.
                        if (feedContainer.getChildCount() > 0) {
                            feedContainer.getChildAt(0).setPadding(0, 0, 0, 0);
                        }
                        if (thumbPlayIcon != null) {
                            thumbPlayIcon.setVisibility(View.VISIBLE);
                        }
                    }
                    // A tap on the play icon logs the feedvideo event and opens the post's
                    // endpoint through loadActivityByTypeWithAnimation with 36 and "2"; the
                    // container listener below does the same.
                    if (thumbPlayIcon != null) thumbPlayIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each analytics call sits in its own try block, so a failure in one
                            // tracker neither skips the other nor blocks the navigation that
                            // follows.
                            try {
                                EventTracker.trackEvent(getSourceName(), "feedvideo", getTrackingLabel(), 1l);
                            } catch (Exception e1) {
                            }
                            try {
                                Map<String, String> gaDataMap = new HashMap<>();
                                gaDataMap.put("action", "feedvideo");
                                gaDataMap.put("label", getTrackingLabel());
                                EventLogger.logEvent(getSourceName(), gaDataMap);
                            } catch (Exception e1) {
                            }
                            ActivityUtils.loadActivityByTypeWithAnimation(36, item.getEndPoint(), "2", context);

                        }
                    });


                    // In the feed list the whole container opens the video instead of its children
                    ((TouchLinearLayout) feedContainer).setInterceptTouchEvents(true);
                    // Same logging and navigation as the play icon, attached to the whole
                    // container.
                    feedContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                EventTracker.trackEvent(getSourceName(), "feedvideo", getTrackingLabel(), 1l);
                            } catch (Exception e1) {
                            }
                            try {
                                Map<String, String> gaDataMap = new HashMap<>();
                                gaDataMap.put("action", "feedvideo");
                                gaDataMap.put("label", getTrackingLabel());
                                EventLogger.logEvent(getSourceName(), gaDataMap);
                            } catch (Exception e1) {
                            }
                            ActivityUtils.loadActivityByTypeWithAnimation(36, item.getEndPoint(), "2", context);
                        }
                    });
                }
                break;
        }
    }

    /**
     * Returns the fullscreen flag last reported by the player's listener; it stays false for
     * feedType 0, where no listener is attached.
     */
    public boolean applyFonts() {
        return fullscreen;
    }

    /**
     * Shows up to four thumbnails from imageUrls in container: one to three URLs use
     * image_container_3, and four or more use image_container_4 with a "+n" count for the rest.
     * Each tapped image logs a label with its 1-based position and opens the post at its 0-based
     * index.
     */
    public void bindImages(final Context context, LinearLayout container, final ArrayList<String> imageUrls) {
        // A null or empty list returns early and leaves the container untouched.
        if (imageUrls == null || imageUrls.size() <= 0) {
            return;
        }
        View imagesView = null;
        if (imageUrls.size() == 1 || imageUrls.size() == 2 || imageUrls.size() == 3) {
            imagesView = LayoutInflater.from(context).inflate(R.layout.image_container_3, container, false);
            thumbnail1 = (ImageView) imagesView.findViewById(R.id.imageView_thumb_1);
            thumbnail2 = (ImageView) imagesView.findViewById(R.id.imageView_thumb_2);
            thumbnail3 = (ImageView) imagesView.findViewById(R.id.imageView_thumb_3);
            // Overwrites the injected textView and linearLayout fields with views from this
            // inflated layout, so later reads refer to the current layout.
            textView = (TextView) imagesView.findViewById(R.id.textView_image_count);
            linearLayout = (LinearLayout) imagesView.findViewById(R.id.linearLayout);
            // With a single image, linearLayout is hidden and thumbnail1 takes its natural height,
            // scaled to fit.
            if (imageUrls.size() == 1) {
                linearLayout.setVisibility(View.GONE);
                thumbnail1.setVisibility(View.VISIBLE);
                thumbnail1.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                thumbnail1.setScaleType(ImageView.ScaleType.FIT_CENTER);
                PicassoUtils.getInstance().loadImage(thumbnail1, imageUrls.get(0));
                thumbnail1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For a single image, buildLabel(1, 1) gives the base label followed by
                        // ":1:1:" and the suffix.
                        try {
                            EventTracker.trackEvent(getSourceName(), "feedimage", buildLabel(1, imageUrls.size()), 1l);
                        } catch (Exception e1) {
                        }
                        try {
                            Map<String, String> gaDataMap = new HashMap<>();
                            gaDataMap.put("action", "feedimage");
                            gaDataMap.put("label", buildLabel(1, imageUrls.size()));
                            EventLogger.logEvent(getSourceName(), gaDataMap);
                        } catch (Exception e1) {
                        }
                        // Index 0 is the first image, and the tapped view becomes the shared
                        // element whenever makeTransitionOptions returns options.
                        openEndPointWithId(context, 0, makeTransitionOptions(context, thumbnail1, headerItem));
                    }
                });
            }
            // With two images, thumbnail3 is hidden and only the first two views get URLs and
            // listeners.
            if (imageUrls.size() == 2) {
                linearLayout.setVisibility(View.VISIBLE);
                thumbnail1.setVisibility(View.VISIBLE);
                thumbnail2.setVisibility(View.VISIBLE);
                thumbnail3.setVisibility(View.GONE);
                PicassoUtils.getInstance().loadImage(thumbnail1, imageUrls.get(0));
                PicassoUtils.getInstance().loadImage(thumbnail2, imageUrls.get(1));
                thumbnail1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            EventTracker.trackEvent(getSourceName(), "feedimage", buildLabel(1, imageUrls.size()), 1l);
                        } catch (Exception e1) {
                        }
                        try {
                            Map<String, String> gaDataMap = new HashMap<>();
                            gaDataMap.put("action", "feedimage");
                            gaDataMap.put("label", buildLabel(1, imageUrls.size()));
                            EventLogger.logEvent(getSourceName(), gaDataMap);
                        } catch (Exception e1) {
                        }
                        openEndPointWithId(context, 0, makeTransitionOptions(context, thumbnail1, headerItem));
                    }
                });
                thumbnail2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            EventTracker.trackEvent(getSourceName(), "feedimage", buildLabel(2, imageUrls.size()), 1l);
                        } catch (Exception e1) {
                        }
                        try {
                            Map<String, String> gaDataMap = new HashMap<>();
                            gaDataMap.put("action", "feedimage");
                            gaDataMap.put("label", buildLabel(2, imageUrls.size()));
                            EventLogger.logEvent(getSourceName(), gaDataMap);
                        } catch (Exception e1) {
                        }
                        openEndPointWithId(context, 1, makeTransitionOptions(context, thumbnail2, headerItem));
                    }
                });
            }
            // With three images, all three views are shown and open indexes 0 to 2.
            if (imageUrls.size() == 3) {
                linearLayout.setVisibility(View.VISIBLE);
                thumbnail1.setVisibility(View.VISIBLE);
                thumbnail2.setVisibility(View.VISIBLE);
                thumbnail3.setVisibility(View.VISIBLE);
                PicassoUtils.getInstance().loadImage(thumbnail1, imageUrls.get(0));
                PicassoUtils.getInstance().loadImage(thumbnail2, imageUrls.get(1));
                PicassoUtils.getInstance().loadImage(thumbnail3, imageUrls.get(2));
                thumbnail1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            EventTracker.trackEvent(getSourceName(), "feedimage", buildLabel(1, imageUrls.size()), 1l);
                        } catch (Exception e1) {
                        }
                        try {
                            Map<String, String> gaDataMap = new HashMap<>();
                            gaDataMap.put("action", "feedimage");
                            gaDataMap.put("label", buildLabel(1, imageUrls.size()));
                            EventLogger.logEvent(getSourceName(), gaDataMap);
                        } catch (Exception e1) {
                        }
                        openEndPointWithId(context, 0, makeTransitionOptions(context, thumbnail1, headerItem));
                    }
                });
                thumbnail2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            EventTracker.trackEvent(getSourceName(), "feedimage", buildLabel(2, imageUrls.size()), 1l);
                        } catch (Exception e1) {
                        }
                        try {
                            Map<String, String> gaDataMap = new HashMap<>();
                            gaDataMap.put("action", "feedimage");
                            gaDataMap.put("label", buildLabel(2, imageUrls.size()));
                            EventLogger.logEvent(getSourceName(), gaDataMap);
                        } catch (Exception e1) {
                        }
                        openEndPointWithId(context, 1, makeTransitionOptions(context, thumbnail2, headerItem));
                    }
                });
                thumbnail3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            EventTracker.trackEvent(getSourceName(), "feedimage", buildLabel(3, imageUrls.size()), 1l);
                        } catch (Exception e1) {
                        }
                        try {
                            Map<String, String> gaDataMap = new HashMap<>();
                            gaDataMap.put("action", "feedimage");
                            gaDataMap.put("label", buildLabel(3, imageUrls.size()));
                            EventLogger.logEvent(getSourceName(), gaDataMap);
                        } catch (Exception e1) {
                        }
                        openEndPointWithId(context, 2, makeTransitionOptions(context, thumbnail3, headerItem));
                    }
                });
            }
        } else {
            // With four or more URLs, only the first four are loaded, and later URLs are only
            // counted in textView.
            imagesView = LayoutInflater.from(context).inflate(R.layout.image_container_4, container, false);
            thumbnail1 = (ImageView) imagesView.findViewById(R.id.imageView_thumb_1);
            thumbnail2 = (ImageView) imagesView.findViewById(R.id.imageView_thumb_2);
            thumbnail3 = (ImageView) imagesView.findViewById(R.id.imageView_thumb_3);
            thumbnail4 = (ImageView) imagesView.findViewById(R.id.imageView_thumb_4);
            textView = (TextView) imagesView.findViewById(R.id.textView_image_count);
            // Indexes 0 to 3 exist because this branch runs only when the size is at least 4.
            PicassoUtils.getInstance().loadImage(thumbnail1, imageUrls.get(0));
            PicassoUtils.getInstance().loadImage(thumbnail2, imageUrls.get(1));
            PicassoUtils.getInstance().loadImage(thumbnail3, imageUrls.get(2));
            PicassoUtils.getInstance().loadImage(thumbnail4, imageUrls.get(3));
            thumbnail1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        EventTracker.trackEvent(getSourceName(), "feedimage", buildLabel(1, imageUrls.size()), 1l);
                    } catch (Exception e1) {
                    }
                    try {
                        Map<String, String> gaDataMap = new HashMap<>();
                        gaDataMap.put("action", "feedimage");
                        gaDataMap.put("label", buildLabel(1, imageUrls.size()));
                        EventLogger.logEvent(getSourceName(), gaDataMap);
                    } catch (Exception e1) {
                    }
                    openEndPointWithId(context, 0, makeTransitionOptions(context, thumbnail1, headerItem));
                }
            });
            thumbnail2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        EventTracker.trackEvent(getSourceName(), "feedimage", buildLabel(2, imageUrls.size()), 1l);
                    } catch (Exception e1) {
                    }
                    try {
                        Map<String, String> gaDataMap = new HashMap<>();
                        gaDataMap.put("action", "feedimage");
                        gaDataMap.put("label", buildLabel(2, imageUrls.size()));
                        EventLogger.logEvent(getSourceName(), gaDataMap);
                    } catch (Exception e1) {
                    }
                    openEndPointWithId(context, 1, makeTransitionOptions(context, thumbnail2, headerItem));
                }
            });
            thumbnail3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        EventTracker.trackEvent(getSourceName(), "feedimage", buildLabel(3, imageUrls.size()), 1l);
                    } catch (Exception e1) {
                    }
                    try {
                        Map<String, String> gaDataMap = new HashMap<>();
                        gaDataMap.put("action", "feedimage");
                        gaDataMap.put("label", buildLabel(3, imageUrls.size()));
                        EventLogger.logEvent(getSourceName(), gaDataMap);
                    } catch (Exception e1) {
                    }
                    openEndPointWithId(context, 2, makeTransitionOptions(context, thumbnail3, headerItem));
                }
            });
            // For six images, tapping this view logs the base label followed by ":6:4:" and the
            // suffix, then opens index 3.
            thumbnail4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        EventTracker.trackEvent(getSourceName(), "feedimage", buildLabel(4, imageUrls.size()), 1l);
                    } catch (Exception e1) {
                    }
                    try {
                        Map<String, String> gaDataMap = new HashMap<>();
                        gaDataMap.put("action", "feedimage");
                        gaDataMap.put("label", buildLabel(4, imageUrls.size()));
                        EventLogger.logEvent(getSourceName(), gaDataMap);
                    } catch (Exception e1) {
                    }
                    openEndPointWithId(context, 3, makeTransitionOptions(context, thumbnail4, headerItem));
                }
            });


            // Number of images beyond the four shown
            int extra = imageUrls.size() - 4;
            // Exactly four images hide the count; for example, seven images show "+3".
            if (extra == 0) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                textView.setText("+" + extra);
                // Tapping the count opens index 3 with thumbnail4 as the shared element and,
                // unlike the thumbnails, logs no analytics.
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openEndPointWithId(context, 3, makeTransitionOptions(context, thumbnail4, headerItem));
                    }
                });
            }
        }
        // Replaces whatever the container held; the layout was inflated with attachToRoot false,
        // so it is attached only here.
        container.removeAllViews();
        container.addView(imagesView);
    }

    /**
     * Returns scene-transition options for opening the tapped image, or null when any condition
     * fails: a missing item or view, a pre-Lollipop device, a context that is not an
     * NMobFragmentActivity, or an item not marked material-design ready.
     */
    private Bundle makeTransitionOptions(Context context, ImageView imageView, FeedHeaderItem item) {
        if (item != null && imageView != null && AppUtils.isLolipopAndAbove() && context instanceof NMobFragmentActivity && item.isMaterialDesignReady()) {
            NMobFragmentActivity activity = (NMobFragmentActivity) context;
            TransitionExtras extras = activity.getTransitionExtras();
            // Puts the view's current drawable and the item into the activity's TransitionExtras
            // under "image" and "feed" before the transition starts.
            extras.put("image", imageView.getDrawable());
            extras.put("feed", item);
            // The shared element name "image" pairs this view with the view of the same transition
            // name on the opened screen.
            return ActivityOptionsCompat.makeSceneTransitionAnimation(activity, imageView, "image").toBundle();
        }
        // Callers pass this null straight to openEndPointWithId.
        return null;
    }

    /**
     * Called by the YouTube library once the fragment's player is ready; for a restored player
     * nothing is done, so player keeps its current value and no video is cued.
     */
    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean restored) {
        if (!restored) {
            player = youTubePlayer;
            // Nothing is loaded unless headerItem carries a non-empty video id.
            if (player != null && headerItem != null && (StringUtils.isNotEmpty(headerItem.getVideoId()))) {
                // loadVideo starts playback at once; cueVideo prepares the video and waits for the
                // user to press play.
                if (autoPlay) {
                    player.loadVideo(headerItem.getVideoId());
                } else {
                    player.cueVideo(headerItem.getVideoId());
                }
                // feedType 0 hides the fullscreen button; feedType 1 shows it and attaches
                // fullscreen and playback tracking; any other feedType keeps the player defaults
                // and attaches no listeners.
                if (feedType == 0) {
                    player.setShowFullscreenButton(false);
                } else if (feedType == 1) {
                    player.setShowFullscreenButton(true);
                    player.setFullscreenControlFlags(5);
                    player.setOnFullscreenListener(new YouTubePlayer.OnFullscreenListener() {
                        @Override
                        public void onFullscreen(boolean isFullscreen) {
                            // Recorded first, so applyFonts reflects the new state.
                            fullscreen = isFullscreen;

                            // Pause the detail screen's playback while fullscreen and resume it afterwards
                            if (context != null && context instanceof FeedDetailActivity) {
                                FeedDetailActivity activity = (FeedDetailActivity) context;
                                if (activity.getPlaybackController() != null) {
                                    // For example, entering fullscreen while the controller plays
                                    // sets the flag and pauses it, and exiting resumes it;
                                    // entering while it is paused clears the flag, and exiting
                                    // leaves it paused.
                                    if (isFullscreen) {
                                        if (activity.getPlaybackController().isPlaying()) {
                                            resumeAfterFullscreen = true;
                                            activity.getPlaybackController().pause();
                                        } else {
                                            resumeAfterFullscreen = false;
                                        }
                                    } else {
                                        if (resumeAfterFullscreen) {
                                            activity.getPlaybackController().resume();
                                        }
                                    }
                                }
                            }
                            // The event name serves as the tracking category, with a null action,
                            // unlike the other events here, which use the source name.
                            String event = null;
                            if (isFullscreen) {
                                event = "videofullscreen";
                            } else {
                                event = "videoexitfullscreen";
                            }

                            try {
                                EventTracker.trackEvent(event, null, getTrackingLabel(), 1l);
                            } catch (Exception e1) {
                            }
                            try {
                                Map<String, String> gaDataMap = new HashMap<>();
                                // The action entry is null, and the event name is recomputed below
                                // with the same result as above.
                                gaDataMap.put("action", null);
                                gaDataMap.put("label", getTrackingLabel());
                                if (isFullscreen) {
                                    event = "videofullscreen";
                                } else {
                                    event = "videoexitfullscreen";
                                }
                                EventLogger.logEvent(event, gaDataMap);
                            } catch (Exception e1) {
                            }


                        }
                    });
                    // Only play and pause are logged, both under "feedpost"; stop, buffering and
                    // seek are ignored.
                    player.setPlaybackEventListener(new YouTubePlayer.PlaybackEventListener() {
                        @Override
                        public void onPlaying() {
                            try {
                                EventTracker.trackEvent("feedpost", "feedvidplay", getTrackingLabel(), 1l);
                            } catch (Exception e1) {
                            }
                            try {
                                Map<String, String> gaDataMap = new HashMap<>();
                                gaDataMap.put("action", "feedvidplay");
                                gaDataMap.put("label", getTrackingLabel());
                                EventLogger.logEvent("feedpost", gaDataMap);
                            } catch (Exception e1) {
                            }
                        }

                        @Override
                        public void onPaused() {
                            try {
                                EventTracker.trackEvent("feedpost", "feedvidpause", getTrackingLabel(), 1l);
                            } catch (Exception e1) {
                            }
                            try {
                                Map<String, String> gaDataMap = new HashMap<>();
                                gaDataMap.put("action", "feedvidpause");
                                gaDataMap.put("label", getTrackingLabel());
                                EventLogger.logEvent("feedpost", gaDataMap);
                            } catch (Exception e1) {
                            }
                        }

                        @Override
                        public void onStopped() {

                        }

                        @Override
                        public void onBuffering(boolean buffering) {

                        }

                        @Override
                        public void onSeekTo(int i) {

                        }
                    });
                }
            }
        }
    }

    /**
     * Only logs the failure; player stays null, so setPlaying keeps doing nothing.
     */
    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        Log.d("YouTubePlayer", result.toString());
    }

    /**
     * Plays or pauses the embedded player; ignored until initialization has succeeded.
     */
    public void setPlaying(boolean playing) {
        if (player != null) {
            if (playing) player.play(); else player.pause();
        }
    }

    /**
     * Builds the base holder's tracking label, then the image count, the 1-based position and the
     * label suffix, separated by colons; for example, tapping the second of four images gives the
     * base label followed by ":4:2:" and the suffix.
     */
    private String buildLabel(int i, int imagesCount) {
        StringBuilder builder = new StringBuilder();
        builder.append(super.getTrackingLabel());
        builder.append(":");
        builder.append(imagesCount);
        builder.append(":");
        builder.append(i);
        builder.append(":");
        builder.append(EventTracker.getLabelSuffix());
        return builder.toString();
    }

    /**
     * Takes effect only if set before the player finishes initializing, because autoPlay is read
     * only in onInitializationSuccess.
     */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }
}
