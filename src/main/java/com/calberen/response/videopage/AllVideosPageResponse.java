package com.calberen.response.videopage;

import java.util.List;

/**
 * One page of all the videos, newest first.
 */
public class AllVideosPageResponse {

    private List<VideoItem> videos;

    public List<VideoItem> getVideos() {
        return videos;
    }
}
