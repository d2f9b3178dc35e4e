/*
 * Stand-in for the YouTube Android player API (see YouTubePlayer): a fragment that shows a dark
 * frame where the video would be and, once created, hands its stand-in player to the listener.
 */
package com.google.android.youtube.player;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {

    private YouTubePlayer.OnInitializedListener listener;
    private final Player player = new Player();

    public static YouTubePlayerSupportFragment newInstance() {
        return new YouTubePlayerSupportFragment();
    }

    /**
     * Unlike the YouTube API, which connects to the YouTube service and answers later, this stub
     * ignores the key and always reports success: at once if added, else from onCreate.
     */
    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        this.listener = listener;
        if (isAdded()) {
            listener.onInitializationSuccess(this, player, false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (listener != null) {
            listener.onInitializationSuccess(this, player, savedInstanceState != null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.setBackgroundColor(Color.BLACK);
        frame.setMinimumHeight(200);
        return frame;
    }

    /** The player: keeps its video and state, and tells the listeners. */
    static class Player implements YouTubePlayer {
        String videoId;
        boolean playing;
        boolean showFullscreenButton = true;
        int fullscreenControlFlags;
        OnFullscreenListener fullscreenListener;
        PlaybackEventListener playbackListener;

        @Override
        public void cueVideo(String videoId) {
            this.videoId = videoId;
            if (playing) {
                playing = false;
                if (playbackListener != null) playbackListener.onStopped();
            }
        }

        /**
         * Nothing plays; listeners hear of it synchronously, and the fullscreen settings are only
         * stored.
         */
        @Override
        public void loadVideo(String videoId) {
            this.videoId = videoId;
            playing = true;
            if (playbackListener != null) playbackListener.onPlaying();
        }

        @Override
        public void play() {
            playing = true;
            if (playbackListener != null) playbackListener.onPlaying();
        }

        @Override
        public void pause() {
            if (playing) {
                playing = false;
                if (playbackListener != null) playbackListener.onPaused();
            }
        }

        @Override
        public void setShowFullscreenButton(boolean show) {
            showFullscreenButton = show;
        }

        @Override
        public void setFullscreenControlFlags(int flags) {
            fullscreenControlFlags = flags;
        }

        @Override
        public void setOnFullscreenListener(OnFullscreenListener listener) {
            fullscreenListener = listener;
        }

        @Override
        public void setPlaybackEventListener(PlaybackEventListener listener) {
            playbackListener = listener;
        }
    }
}
