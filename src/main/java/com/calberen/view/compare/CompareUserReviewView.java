/*
 * Builds one comparison row of user reviews: it inflates the row layout, sets the title in bold,
 * then inflates and binds one item per review and appends it to the row container in list order.
 * Building happens in the constructor, and getRootView returns null when reviews is null or the
 * inflater is missing.
 */
package com.calberen.view.compare;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.holder.compare.CompareUserReviewItemHolder;
import com.calberen.response.page.detail.review.UserReviews;
import com.calberen.utils.FontUtils;
import com.calberen.view.compare.base.BaseCompareView;

import java.util.List;

public class CompareUserReviewView extends BaseCompareView {


    @InjectView(R.id.user_review_btn)
    TextView userReviewTitle;

    @InjectView(R.id.row_container)
    LinearLayout reviewItemContainer;

    View rootView = null;

    List<UserReviews> reviews = null;

    public CompareUserReviewView(Context context, ViewGroup parent, List<UserReviews> reviews) {
        super(context);
        this.reviews = reviews;
        buildView(parent);
    }


    private void buildView(ViewGroup parent) {

        if (reviews != null && getInflater() != null) {
            rootView = getInflater().inflate(R.layout.compare_user_review_row, parent, false);
            ButterKnife.inject(this, rootView);

            userReviewTitle.setTypeface(FontUtils.getRobotoBoldFont());

            if (reviews != null && reviews.size() > 0) {

                for (UserReviews userReviews : reviews) {

                    // Inflated with the container as parent for layout params, but not attached
                    // until addView.
                    View reviewView = getInflater().inflate(R.layout.compare_user_review_item, reviewItemContainer, false);
                    // A new holder binds each item view and is not kept, so the bound view is the
                    // only result.
                    new CompareUserReviewItemHolder(reviewView).bindReviews(getContext(), userReviews);
                    reviewItemContainer.addView(reviewView);
                }

            }

        }
    }


    public View getRootView() {
        return rootView;
    }
}
