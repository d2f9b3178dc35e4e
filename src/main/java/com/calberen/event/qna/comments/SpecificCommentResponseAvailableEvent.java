/*
 * Pairs one comment's response with the url it was requested from, so a receiver can compare
 * getUrl with its own request before using getResponse; both fields are final.
 */
package com.calberen.event.qna.comments;

import com.calberen.response.qna.comments.SpecificCommentResponse;

/**
 * One comment has loaded from the url.
 */
public class SpecificCommentResponseAvailableEvent {
    private final String url;
    private final SpecificCommentResponse response;

    public SpecificCommentResponseAvailableEvent(String url, SpecificCommentResponse response) {
        this.url = url;
        this.response = response;
    }

    public String getUrl() {
        return url;
    }

    public SpecificCommentResponse getResponse() {
        return response;
    }
}
