package com.calberen.event.review;

import com.calberen.response.page.detail.review.UserReviews;

/**
 * Posted when a page of a product's user reviews arrived (null when the load failed).
 */
public class ReviewListAvailableEvent {

    private final UserReviews reviews;

    public ReviewListAvailableEvent(UserReviews reviews) {
        this.reviews = reviews;
    }

    public UserReviews getReviews() {
        return reviews;
    }
}
