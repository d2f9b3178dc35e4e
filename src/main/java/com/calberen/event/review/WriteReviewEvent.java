package com.calberen.event.review;

import com.calberen.response.page.review.WriteReviewResponse;

/**
 * Posted when the server took a written review.
 */
public class WriteReviewEvent {

    private final WriteReviewResponse response;

    public WriteReviewEvent(WriteReviewResponse response) {
        this.response = response;
    }

    public WriteReviewResponse getResponse() {
        return response;
    }
}
