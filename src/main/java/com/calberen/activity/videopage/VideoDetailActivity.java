/*
 * Plays a video page in the YouTube player and lists related videos under it. onCreate asks
 * VideoLandingTask for the page at the end point. onVideoPageAvailable either plays the page's
 * video and asks RelatedVideosTask for its related videos by title, or, for a list of videos,
 * plays the first and lists the rest. play stores the chosen video before starting the player
 * fragment, because onInitializationSuccess and showRelated both read it. Events arrive through
 * the AppBus and are matched on url or title.
 */
package com.calberen.activity.videopage;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.adapter.headers.VideoSliderAdapter;
import com.calberen.event.AppBus;
import com.calberen.event.videopage.RelatedVideosAvailableEvent;
import com.calberen.event.videopage.VideoLandingResponseAvailbaleEvent;
import com.calberen.response.page.header.item.VideoHeaderItem;
import com.calberen.response.videopage.VideoItem;
import com.calberen.task.video.RelatedVideosTask;
import com.calberen.task.video.VideoLandingTask;
import com.calberen.utils.StringUtils;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * A video (activity type 41): the page at the end point plays its video in the YouTube player,
 * under it the title and the related videos, each of which opens its own page. A news URL's page
 * is a list of videos: the first plays and the rest are listed.
 */
public class VideoDetailActivity extends NMobFragmentActivity implements YouTubePlayer.OnInitializedListener {

    /**
     * End point taken from the intent; page events for any other url are ignored.
     */
    String url;
    /**
     * Links a RelatedVideosTask to its answer, and is also the screen title.
     */
    String title;
    VideoItem video;
    TextView titleView;
    VideoSliderAdapter related;
    YouTubePlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail);
        titleView = (TextView) findViewById(R.id.video_detail_title);
        related = new VideoSliderAdapter(this, R.layout.video_list_item_layout_in_list, new ArrayList<VideoHeaderItem>());
        ((ListView) findViewById(R.id.video_related)).setAdapter(related);
        url = getIntent().getStringExtra("endPoint");
        AppBus.getInstance().register(this);
        new VideoLandingTask(this, url).execute();
    }

    @Override
    protected void onDestroy() {
        AppBus.getInstance().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onVideoPageAvailable(VideoLandingResponseAvailbaleEvent event) {
        // Once a video is set, later page answers are ignored, so the player is started only once.
        if (!TextUtils.equals(event.getUrl(), url) || video != null) return;
        if (event.getVideoLandingPageResponse() != null) {
            VideoItem item = event.getVideoLandingPageResponse().getVideoItem();
            if (item == null) return;
            // The page's own title wins; the video's title is the fallback when it is empty.
            title = StringUtils.isNotEmpty(event.getVideoLandingPageResponse().getTitle())
                    ? event.getVideoLandingPageResponse().getTitle() : item.getHeaderItemTitle();
            play(item);
            new RelatedVideosTask(this, title, item).execute();
        } else if (event.getRelatedVideosResponse().getVideos() != null && !event.getRelatedVideosResponse().getVideos().isEmpty()) {
            List<VideoItem> videos = event.getRelatedVideosResponse().getVideos();
            title = videos.get(0).getHeaderItemTitle();
            play(videos.get(0));
            showRelated(videos);
        }
    }

    @Subscribe
    public void onRelatedVideosAvailable(RelatedVideosAvailableEvent event) {
        if (TextUtils.equals(event.getTitle(), title) && event.getResponse() != null && event.getResponse().getVideos() != null) {
            showRelated(event.getResponse().getVideos());
        }
    }

    private void showRelated(List<VideoItem> videos) {
        related.setHeaderTitle(title);
        for (VideoItem item : videos) {
            // Leaves out the playing video by its YouTube id, so it is not listed under itself;
            // play has already set video before either caller gets here.
            if (!TextUtils.equals(item.getYoutubeVideoId(), video.getYoutubeVideoId())) related.add(item);
        }
    }

    private void play(VideoItem item) {
        video = item;
        setTitle(title);
        titleView.setText(StringUtils.formatSpecialChars(item.getHeaderItemTitle()));
        YouTubePlayerSupportFragment fragment = YouTubePlayerSupportFragment.newInstance();
        // This activity is the listener, and video is already set, so the success callback can
        // load it.
        fragment.initialize("YOUR_YOUTUBE_API_KEY", this);
        getSupportFragmentManager().beginTransaction().replace(R.id.video_player, fragment).commit();
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        this.player = player;
        // A restored player keeps its own state, so the video is loaded only on a fresh start.
        if (!wasRestored) player.loadVideo(video.getYoutubeVideoId());
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        // Shows the no-data view when the player cannot start.
        showNoData();
    }
}
