/*
 * Pairs a replies response with the url it was requested from, so a receiver can compare getUrl
 * with its own request before using getResponse; both fields are final.
 */
package com.calberen.event.qna.comments;

import com.calberen.response.qna.comments.CommentRepliesResponse;

/**
 * The replies to a comment have loaded from the url.
 */
public class CommentRepliesResponseAvailableEvent {
    private final String url;
    private final CommentRepliesResponse response;

    public CommentRepliesResponseAvailableEvent(String url, CommentRepliesResponse response) {
        this.url = url;
        this.response = response;
    }

    public String getUrl() {
        return url;
    }

    public CommentRepliesResponse getResponse() {
        return response;
    }
}
