/*
 * Shows a product's average rating as stars, with a text summary of how many ratings it rests on.
 * It is built on an existing view rather than as a RecyclerView holder. bindReviews hides the bar
 * and writes N/A when the reviews or their stats are absent, or the average is not positive.
 */
package com.calberen.holder.compare;

import android.content.Context;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.response.page.detail.review.UserReviews;
import com.calberen.utils.FontUtils;

public class CompareUserReviewItemHolder {

    @InjectView(R.id.review_rating_bar)
    RatingBar reviewRatingBar;

    @InjectView(R.id.tv_review_summary)
    TextView tvReviewSummary;


    public CompareUserReviewItemHolder(View itemView) {
        ButterKnife.inject(this, itemView);
        tvReviewSummary.setTypeface(FontUtils.getRobotoRegularFont());
    }


    public void bindReviews(final Context context, final UserReviews userReviews) {

        if (userReviews != null) {

            if (userReviews.getReviewStats() != null && userReviews.getReviewStats().getAverageRating() > 0.0) {
                // The double average becomes a float by way of its string form, for example 4.3
                // becomes "4.3" and then 4.3f.
                reviewRatingBar.setRating(Float.valueOf(userReviews.getReviewStats().getAverageRating() + ""));

                // A positive average with zero rated reviews still sets the stars, but the summary
                // reads N/A instead of a count.
                if (userReviews.getReviewStats().getTotalRatedReviews() > 0) {
                    tvReviewSummary.setText("(Based on " + userReviews.getReviewStats().getTotalRatedReviews() + " Ratings)");
                } else {
                    tvReviewSummary.setText("N/A");
                }

            } else {

                // Reached when the stats are null or the average is zero or below. Either way
                // there is nothing to draw, so the bar is removed from layout.
                reviewRatingBar.setVisibility(View.GONE);
                tvReviewSummary.setText("N/A");
            }

        } else {

            //hide rating for compared product
            reviewRatingBar.setVisibility(View.GONE);
            tvReviewSummary.setText("N/A");
        }
    }
}
