package com.calberen.event.content;

import com.calberen.response.page.blogdetail.BlogPostDetailResponse;

/**
 * A story's detail has arrived (null when it could not be had), with the post it was asked for.
 */
public class ContentItemDetailAvailableEvent {
    private final BlogPostDetailResponse response;
    private final String postId;

    public ContentItemDetailAvailableEvent(BlogPostDetailResponse response, String postId) {
        this.response = response;
        this.postId = postId;
    }

    public BlogPostDetailResponse getResponse() {
        return response;
    }

    public String getPostId() {
        return postId;
    }
}
