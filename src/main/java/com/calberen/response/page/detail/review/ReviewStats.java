package com.calberen.response.page.detail.review;

/**
 * A product's ratings in sum: the average out of 5, how many reviews there are and how many of
 * them carry a rating.
 */
public class ReviewStats {

    private double averageRating;
    private int totalReviews;
    private int totalRatedReviews;

    public ReviewStats() {
    }

    public ReviewStats(double averageRating, int totalReviews, int totalRatedReviews) {
        this.averageRating = averageRating;
        this.totalReviews = totalReviews;
        this.totalRatedReviews = totalRatedReviews;
    }

    public double getAverageRating() {
        return averageRating;
    }

    public int getTotalReviews() {
        return totalReviews;
    }

    public int getTotalRatedReviews() {
        return totalRatedReviews;
    }
}
