/*
 * Fills one expert-review cell in a product comparison with a rating bar, a summary line and a
 * read-more link. The constructor injects the views and sets their fonts. setProduct and
 * setPosition only feed the click handler, which reads them when tapped, not when bound. bind
 * prefers the verdict over the title for the summary, and a read-more tap opens the review's
 * source URL and logs the event.
 */
package com.calberen.holder.compare;

import android.content.Context;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.analytics.AnalyticsTracker;
import com.calberen.analytics.EventTracker;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.response.page.detail.comp.BasicProductDetail;
import com.calberen.response.page.review.ExpertReview;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;

public class CompareExpertReviewItemHolder {


    /**
     * Used only to build the analytics label; if it is still null at click time the tracking
     * throws and is swallowed, while the URL has already been opened.
     */
    BasicProductDetail product=null;
    @InjectView(R.id.holder_compare_ratingbar)
    RatingBar reviewRatingBar;

    @InjectView(R.id.holder_compare_summary)
    TextView tvReviewSummary;
    @InjectView(R.id.holder_compare_read_more)
    TextView tvReadMore;
    int position =0;

    public CompareExpertReviewItemHolder(View view) {
        ButterKnife.inject(this, view);
        initFonts();
    }

    private void initFonts() {
        tvReadMore.setTypeface(FontUtils.getRobotoRegularFont());
        tvReviewSummary.setTypeface(FontUtils.getRobotoRegularFont());
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void bind(final Context context, final ExpertReview review) {
        if (review!=null) {
            if (review.getReviewStats()!=null) {
                reviewRatingBar.setVisibility(View.VISIBLE);
                // The rating goes through string form to reach a float, so a value that prints as
                // 3.5 becomes 3.5f.
                reviewRatingBar.setRating(Float.valueOf(review.getReviewStats().getAverageRating() + ""));
            }else {
                reviewRatingBar.setVisibility(View.INVISIBLE);
                // This "N/A" is replaced below if the DTO has a verdict or a title.
                tvReviewSummary.setText("N/A");
            }

            if (review.getExpertReviewDTO()!=null && ( review.getExpertReviewDTO().getVerdict() !=null
                    || review.getExpertReviewDTO().getTitle()!=null )) {
                tvReviewSummary.setText(StringUtils.formatSpecialChars
                        (review.getExpertReviewDTO().getVerdict() !=null ? review.getExpertReviewDTO().getVerdict() : review.getExpertReviewDTO().getTitle()));
            }
            if (review.getExpertReviewDTO() !=null && review.getExpertReviewDTO().getSourceUrl()!=null) {
                tvReadMore.setVisibility(View.VISIBLE);
            } else {
                tvReadMore.setVisibility(View.GONE);
            }
            // The listener is attached even when the link is GONE, and the URL is read only when
            // the tap happens.
            tvReadMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtils.startActivityForUrl(context, review.getExpertReviewDTO().getSourceUrl());
                    try {
                        EventTracker.track(AppUtils.getGaEventCategory(((NMobFragmentActivity)context)), "Expert Review Clicked", product.categoryName + ":" + product.categoryId  + ":" + product.productId + ":" + product.getNameToDisplay(), position);
                        AnalyticsTracker.track(AppUtils.getGaEventCategory(((NMobFragmentActivity)context)), "Expert Review Clicked", product.categoryName + ":" + product.categoryId  + ":" + product.productId + ":" + product.getNameToDisplay(), position);
                    } catch (Exception e) {

                    }
                }
            });
        } else {
            // A null review resets all three views, so nothing from an earlier bind stays shown.
            reviewRatingBar.setVisibility(View.INVISIBLE);
            tvReviewSummary.setText("N/A");
            tvReadMore.setVisibility(View.GONE);
        }
    }

    public void setProduct(BasicProductDetail product) {
        this.product=product;
    }
}
