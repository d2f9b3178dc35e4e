/*
 * Assembles the user-review card. When review stats exist, it adds a stats summary and a
 * rate-product row to the frame's container. When at least one review exists, it sets the title
 * and the more text with the total review count, wires the stored more-click listener and adds the
 * first review. setReviewClickListener must be called before bind(), because bind() reads the
 * field at that moment.
 */
package com.calberen.holder.product.review;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.calberen.R;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.response.page.detail.review.UserReviews;

/**
 * This will be showing the user reviews on product detail overview page
 */
public class UserReviewsView extends ProductCategoryBaseView {

    UserReviews reviews;
    OverviewSpecProductDetail product;
    View.OnClickListener moreClickListener;



    public UserReviewsView(Context context, ViewGroup parentView, UserReviews reviews, OverviewSpecProductDetail product) {

        super(context, parentView);

        this.reviews = reviews;
        this.product =product;
    }


    public void bind() {

        if (getInflater() != null && reviews != null) {

            if (reviews.getReviewStats() != null) {
                // The rate-product row is added only together with the stats summary. Without
                // stats, neither appears.
                RatingStatsOverviewView statsOverviewView = new RatingStatsOverviewView(getContext(), getOptionsContainer(), reviews.getReviewStats());
                getOptionsContainer().addView(statsOverviewView.getRootView());

                RateProductsReview rateProductsReview=new RateProductsReview(getContext(),getOptionsContainer(),product);
                getOptionsContainer().addView(rateProductsReview.getRootView());
            }

            if (reviews.getUserReviewDTOs() != null  && reviews.getUserReviewDTOs().size() > 0) {

                setTitleRes(R.string.showProductReview_lbl);

                // The format argument is the total review count, or 0 when no stats exist. A total
                // of 37 therefore fills the placeholder with 37.
                setMoreText(getContext().getResources().getString(R.string.showProductReview_more_btn, (reviews.getReviewStats() != null ? reviews.getReviewStats().getTotalReviews() : 0)));

                // If no listener was set yet, null is passed here.
                setMoreClickListener(moreClickListener);

                // Only the first review is shown. The rest are reached through the more button.
                UserReviewItemView itemView = new UserReviewItemView(getContext(), getOptionsContainer(), reviews.getUserReviewDTOs().get(0));
                getOptionsContainer().addView(itemView.getRootView());
            }
        }
    }

    public void setReviewClickListener(View.OnClickListener moreClickListener) {
        this.moreClickListener = moreClickListener;
    }

    @Override
    public View getContentView() {
        return super.getContentView();
    }
}
