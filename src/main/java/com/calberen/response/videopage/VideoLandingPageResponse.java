package com.calberen.response.videopage;

/**
 * A video's page: its title and the video.
 */
public class VideoLandingPageResponse {

    private String title;
    private VideoItem videoItem;

    public String getTitle() {
        return title;
    }

    public VideoItem getVideoItem() {
        return videoItem;
    }
}
