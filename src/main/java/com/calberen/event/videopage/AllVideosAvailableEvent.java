package com.calberen.event.videopage;

import com.calberen.response.videopage.AllVideosPageResponse;

/**
 * A page of all the videos has arrived (null when it could not be had), with its first row.
 */
public class AllVideosAvailableEvent {
    private final AllVideosPageResponse response;
    private final int startRow;

    public AllVideosAvailableEvent(AllVideosPageResponse response, int startRow) {
        this.response = response;
        this.startRow = startRow;
    }

    public AllVideosPageResponse getResponse() {
        return response;
    }

    public int getStartRow() {
        return startRow;
    }
}
