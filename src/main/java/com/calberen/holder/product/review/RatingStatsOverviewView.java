/*
 * Renders a rating summary from ReviewStats. The constructor inflates the summary layout, binds
 * five views and sets their fonts. It fills the star bar, the average number and the "Based On"
 * text only for a positive average. The view is exposed through getRootView() and is not attached
 * here.
 */
package com.calberen.holder.product.review;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.response.page.detail.review.ReviewStats;
import com.calberen.utils.FontUtils;

public class RatingStatsOverviewView extends ContextViewBase {

    ReviewStats stats;

    @InjectView(R.id.tv_rating_overview_title)
    TextView statsOverviewTitleTv;

    @InjectView(R.id.review_stats_overall_rating)
    TextView overallRating;

    @InjectView(R.id.tv_max_rating)
    TextView maximumRatingTv;

    @InjectView(R.id.rb_overall_rating)
    RatingBar overallRatingBar;

    @InjectView(R.id.tv_review_based_on)
    TextView overallRatingBasedText;

   View rootView;

    public RatingStatsOverviewView(Context context, ViewGroup parent, ReviewStats stats) {
        super(context);
        // stats is stored before inflateView because inflateView reads it, so it must be non-null.
        this.stats = stats;
        inflateView(parent);
    }


    private void inflateView(ViewGroup parent) {

        if (getInflater() != null) {
            rootView = getInflater().inflate(R.layout.reviews_stats_overview_layout, parent, false);
            ButterKnife.inject(this, rootView);

            applyFonts();

            // With no positive average, the bar keeps the layout's default rating.
            if(stats.getAverageRating()>0.0) {
                // The double becomes a float by way of its string, so 4.3 becomes "4.3" and then
                // 4.3f.
                overallRatingBar.setRating(Float.parseFloat(Double.toString(stats.getAverageRating())));
            }
            // Both a positive average and at least one rated review are needed. An average of 4.5
            // over 12 rated reviews shows "4.5" and "Based On 12 Rating".
            if(stats.getAverageRating()>0.0 && stats.getTotalRatedReviews()>0) {
                // Concatenation uses the double's string form, so an average of 4.0 shows "4.0".
                overallRating.setText(stats.getAverageRating() + "");
                overallRatingBasedText.setText("Based On " + stats.getTotalRatedReviews() + " Rating");
            }
        }
    }

    private void applyFonts() {
        statsOverviewTitleTv.setTypeface(FontUtils.getRobotoMediumFont());
        overallRating.setTypeface(FontUtils.getRobotoRegularFont());
        overallRatingBasedText.setTypeface(FontUtils.getRobotoRegularFont());
        maximumRatingTv.setTypeface(FontUtils.getRobotoRegularFont());
    }


    public View getRootView() {
        return rootView;
    }
}
