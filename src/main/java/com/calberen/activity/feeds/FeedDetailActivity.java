package com.calberen.activity.feeds;

import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.holder.feed.FeedPostHolder;

/**
 * One feed with its comments, opened through ActivityUtils (type 36).
 */
public class FeedDetailActivity extends NMobFragmentActivity {

    FeedPostHolder postHolder;
    private final PlaybackController playbackController = new PlaybackController();

    /** Plays and pauses the video of the feed shown. */
    public class PlaybackController {
        boolean playing;

        public boolean isPlaying() {
            return playing;
        }

        public void pause() {
            playing = false;
            if (postHolder != null) postHolder.setPlaying(false);
        }

        public void resume() {
            playing = true;
            if (postHolder != null) postHolder.setPlaying(true);
        }
    }

    public PlaybackController getPlaybackController() {
        return playbackController;
    }
}
