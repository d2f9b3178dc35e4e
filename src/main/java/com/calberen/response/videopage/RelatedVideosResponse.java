package com.calberen.response.videopage;

import java.util.List;

/**
 * The videos related to one video (of its product or category, or the news videos).
 */
public class RelatedVideosResponse {

    private List<VideoItem> videos;

    public List<VideoItem> getVideos() {
        return videos;
    }
}
