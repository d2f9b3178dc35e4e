/*
 * Pairs a loaded comments response with the url it was requested from, so a receiver can match the
 * result to its own request before reading it.
 */
package com.calberen.event.qna.comments;

import com.calberen.response.qna.comments.AllCommentsResponse;

/**
 * The comments of an answer have loaded from the url.
 */
public class AllCommentsResponseAvailableEvent {
    private final String url;
    private final AllCommentsResponse response;

    public AllCommentsResponseAvailableEvent(String url, AllCommentsResponse response) {
        this.url = url;
        this.response = response;
    }

    public String getUrl() {
        return url;
    }

    public AllCommentsResponse getResponse() {
        return response;
    }
}
