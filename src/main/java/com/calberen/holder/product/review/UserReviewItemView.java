/*
 * Inflates the single-review layout for one UserReviewDTO and fills it through
 * ReviewItemViewHolder. The result is exposed through getRootView() for the caller to place in a
 * container.
 */
package com.calberen.holder.product.review;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.calberen.R;
import com.calberen.holder.ReviewItemViewHolder;
import com.calberen.response.page.detail.review.UserReviewDTO;

/**
 * This class will represent a single item of Reviews
 */
public class UserReviewItemView extends ContextViewBase {

    View rootView;
    UserReviewDTO review;

    public UserReviewItemView(Context context, ViewGroup parent, UserReviewDTO review) {
        super(context);

        this.review = review;
        inflateView(parent);

    }

    private void inflateView(ViewGroup parent) {

        // With no context or a null review, rootView stays null.
        if (getInflater() != null && review != null) {

            rootView = getInflater().inflate(R.layout.show_single_user_review_lay, parent, false);
            // The holder is not kept: it binds the review once and is then dropped.
            ReviewItemViewHolder reviewItemViewHolder = new ReviewItemViewHolder(rootView, getContext());
            reviewItemViewHolder.bind(review);
        }
    }

    public View getRootView() {
        return rootView;
    }
}
