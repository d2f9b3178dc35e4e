package com.calberen.event.qna;

import com.calberen.response.qna.home.TopicsListResponse;

/**
 * A page of topics has loaded from the path, from the start row.
 */
public class TopicsListAvailableEvent {
    private final TopicsListResponse response;
    private final String path;
    private final int startRow;

    public TopicsListAvailableEvent(TopicsListResponse response, String path, int startRow) {
        this.response = response;
        this.path = path;
        this.startRow = startRow;
    }

    public TopicsListResponse getResponse() {
        return response;
    }

    public String getPath() {
        return path;
    }

    public int getStartRow() {
        return startRow;
    }
}
