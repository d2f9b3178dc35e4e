package com.calberen.event.qna;

import com.calberen.response.qna.home.TrendingListResponse;

/**
 * A page of trending questions has loaded from the path, at the offset.
 */
public class TrendingListAvailableEvent {
    private final TrendingListResponse response;
    private final String path;
    private final int offset;

    public TrendingListAvailableEvent(TrendingListResponse response, String path, int offset) {
        this.response = response;
        this.path = path;
        this.offset = offset;
    }

    public TrendingListResponse getResponse() {
        return response;
    }

    public String getPath() {
        return path;
    }

    public int getOffset() {
        return offset;
    }
}
