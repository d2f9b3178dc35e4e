/*
 * Holds a feed id and its like status response in final fields that only the constructor writes.
 */
package com.calberen.event.feeds.likes;

import com.calberen.response.feeds.likes.LikeStatusResponse;

/** A feed was liked or unliked. */
public class FeedLikeStatusChangeEvent {
    private final Long feedId;
    private final LikeStatusResponse likeStatus;

    public FeedLikeStatusChangeEvent(Long feedId, LikeStatusResponse likeStatus) {
        this.feedId = feedId;
        this.likeStatus = likeStatus;
    }
}
