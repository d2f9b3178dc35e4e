package com.calberen.event.videopage;

import com.calberen.response.videopage.RelatedVideosResponse;
import com.calberen.response.videopage.VideoLandingPageResponse;

/**
 * The page at a video URL has arrived: a video's page, or (for a news URL) a list of videos.
 */
public class VideoLandingResponseAvailbaleEvent {
    private VideoLandingPageResponse videoLandingPageResponse;
    private RelatedVideosResponse relatedVideosResponse;
    private final String url;

    public VideoLandingResponseAvailbaleEvent(VideoLandingPageResponse response, String url) {
        this.videoLandingPageResponse = response;
        this.url = url;
    }

    public VideoLandingResponseAvailbaleEvent(RelatedVideosResponse response, String url) {
        this.relatedVideosResponse = response;
        this.url = url;
    }

    public VideoLandingPageResponse getVideoLandingPageResponse() {
        return videoLandingPageResponse;
    }

    public RelatedVideosResponse getRelatedVideosResponse() {
        return relatedVideosResponse;
    }

    public String getUrl() {
        return url;
    }
}
