package com.calberen.event.videopage;

import com.calberen.response.videopage.RelatedVideosResponse;

/**
 * The videos related to a video have arrived, with the title of the page that asked.
 */
public class RelatedVideosAvailableEvent {
    private final String title;
    private final RelatedVideosResponse response;

    public RelatedVideosAvailableEvent(String title, RelatedVideosResponse response) {
        this.title = title;
        this.response = response;
    }

    public String getTitle() {
        return title;
    }

    public RelatedVideosResponse getResponse() {
        return response;
    }
}
