package com.calberen.response.page.detail.review;

import java.util.List;

/**
 * A product's user reviews: their stats and a page of the reviews, the newest first.
 */
public class UserReviews {

    private ReviewStats reviewStats;
    private List<UserReviewDTO> userReviewDTOs;

    public ReviewStats getReviewStats() {
        return reviewStats;
    }

    public List<UserReviewDTO> getUserReviewDTOs() {
        return userReviewDTOs;
    }
}
