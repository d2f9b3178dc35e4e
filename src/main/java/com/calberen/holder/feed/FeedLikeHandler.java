/*
 * Turns taps on a like control into a like or unlike of a feed item or comment. The click
 * listener, attached to the action container in the constructor, checks a server flag that can
 * force login. If the user may proceed, `toggleLike` flips the shared `liked` flag, logs
 * analytics, calls the listener, posts a bus event and starts a background request. Callers
 * configure the handler with the setters before the first click, so that the id, tracking values
 * and starting state match the bound row.
 */
package com.calberen.holder.feed;

import android.content.Context;
import android.view.View;

import com.calberen.analytics.EventTracker;
import com.calberen.analytics.AnalyticsTracker;
import com.calberen.event.AppBus;
import com.calberen.event.feeds.likes.CommentLikeStatusChangeEvent;
import com.calberen.event.feeds.likes.FeedLikeStatusChangeEvent;
import com.calberen.feeds.FeedLikeTask;
import com.calberen.response.feeds.likes.LikeStatusResponse;
import com.calberen.service.ServiceLocator;
import com.calberen.service.auth.AuthService;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.NMobThreadPool;
import com.calberen.utils.ServerVariableUtils;
import com.calberen.utils.app.AppUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class FeedLikeHandler {

    /**
     * Callbacks run right after `liked` flips; `onLike` runs when the new state is liked,
     * `onUnlike` otherwise.
     */
    public interface LikeStateListener {
        void onLike();
        void onUnlike();
    }

    /**
     * Held weakly so the handler does not keep the context alive; `get()` may return null once it
     * is collected, and that value is passed on unchanged.
     */
    private WeakReference<Context> contextRef;
    boolean liked = false;
    private Long feedId;
    private String trackingSource;
    private String trackingLabel;
    private LikeStateListener likeStateListener = null;
    /**
     * Chooses between a feed event and a comment event, and is passed to `FeedLikeTask`; it stays
     * true until `setFeedId` says otherwise.
     */
    boolean feedLike = true;
    private View.OnClickListener likeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // With forced login on, only a customer id above 0 may toggle; for example, an id of 0
            // goes to the login flow instead.
            if (ServerVariableUtils.serverVariableResponse.likeForcedLogin) {
                if (AppUtils.getCustomerId() > 0) {
                    toggleLike();
                } else {
                    requireLogin(v);
                }

            } else {
                toggleLike();
            }

        }
    };


    public FeedLikeHandler(Context context, View actionContainer) {
        contextRef = new WeakReference<>(context);
        actionContainer.setOnClickListener(likeClickListener);
    }

    private void toggleLike() {
        // The flag flips even when no listener is set, but tracking, callbacks, the bus event and
        // the request all run only when a listener is present.
        liked = !liked;
        if (likeStateListener != null) {
            // Each tracker call sits in its own try block, so an exception in one skips neither
            // the other nor the state update.
            try {
                EventTracker.trackEvent(trackingSource, "feedlikeleft", trackingLabel, 1l);
            } catch (Exception e) {}
            try {
                Map<String, String> props = new HashMap<>();
                props.put("action", "feedlikeleft");
                props.put("label", trackingSource);
                AnalyticsTracker.logEvent(trackingLabel, props);
            } catch (Exception e) {}
            if (liked) {
                likeStateListener.onLike();
            } else {
                likeStateListener.onUnlike();
            }

            if (feedLike) {
                AppBus.getInstance().post(new FeedLikeStatusChangeEvent(feedId, new LikeStatusResponse(liked)));
            } else {
                AppBus.getInstance().post(new CommentLikeStatusChangeEvent(feedId, new LikeStatusResponse(liked)));
            }
            // The bus event above is posted even with a null id, but the network request is
            // started only when an id is set.
            if (feedId != null) {
                new FeedLikeTask(contextRef.get(), feedId, feedLike).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
            }
        }
    }

    /**
     * Stores a pending action that clicks the same view again after login, so the click re-enters
     * the login check and then toggles.
     */
    private void requireLogin(final View v) {
        AuthService authService = ServiceLocator.getInstance().getService(AuthService.class);
        // repeat the click once the user has logged in
        authService.setPendingAction(new Runnable() {
            @Override
            public void run() {
                if (v != null) {
                    v.callOnClick();
                }
            }
        });
        ActivityUtils.loadActivityByTypeWithAnimation(108, null, null, contextRef.get());
    }


    public void setLikeStateListener(LikeStateListener likeStateListener) {
        this.likeStateListener = likeStateListener;
    }

    public void setFeedId(Long feedId, boolean feedLike) {
        this.feedId = feedId;
        this.feedLike = feedLike;
    }

    public void setTrackingSource(String trackingSource) {
        this.trackingSource = trackingSource;
    }

    /**
     * Sets the state the next click flips from, without firing callbacks, events or a request.
     */
    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public void setTrackingLabel(String trackingLabel) {
        this.trackingLabel = trackingLabel;
    }
}
