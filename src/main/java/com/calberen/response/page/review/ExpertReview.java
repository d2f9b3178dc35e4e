/*
 * Parcels only the rating stats. The Parcel constructor never sets expertReviewDTO, so after a
 * round trip getExpertReviewDTO returns null.
 */
package com.calberen.response.page.review;

import android.os.Parcel;
import android.os.Parcelable;

import com.calberen.response.page.detail.review.ReviewStats;

/**
 * An expert review of a product with its rating. Only the rating is parcelled.
 */
public class ExpertReview implements Parcelable {

    public static final Parcelable.Creator<ExpertReview> CREATOR = new ExpertReviewCreator();

    private ExpertReviewDTO expertReviewDTO;
    private ReviewStats reviewStats;

    public ExpertReview() {
    }

    public ExpertReview(Parcel in) {
        // Java evaluates arguments left to right, so the double and then the two ints are read in
        // the order writeToParcel writes them.
        reviewStats = new ReviewStats(in.readDouble(), in.readInt(), in.readInt());
    }

    public ExpertReviewDTO getExpertReviewDTO() {
        return expertReviewDTO;
    }

    public ReviewStats getReviewStats() {
        return reviewStats;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null reviewStats is written as a default ReviewStats. Reading it back therefore always
        // gives a non-null stats object.
        ReviewStats stats = reviewStats == null ? new ReviewStats() : reviewStats;
        dest.writeDouble(stats.getAverageRating());
        dest.writeInt(stats.getTotalReviews());
        dest.writeInt(stats.getTotalRatedReviews());
    }
}
