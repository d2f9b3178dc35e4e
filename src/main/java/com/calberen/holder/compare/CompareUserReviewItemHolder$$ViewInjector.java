/*
 * Binds the rating bar and the summary text of CompareUserReviewItemHolder. Both are required
 * views, so either id missing from the layout fails in findRequiredView. reset sets both fields
 * back to null.
 */
package com.calberen.holder.compare;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.calberen.R;

public class CompareUserReviewItemHolder$$ViewInjector {
  public static void inject(Finder finder, final com.calberen.holder.compare.CompareUserReviewItemHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.review_rating_bar, "field 'reviewRatingBar'");
    target.reviewRatingBar = (RatingBar) view;
    view = finder.findRequiredView(source, R.id.tv_review_summary, "field 'tvReviewSummary'");
    target.tvReviewSummary = (TextView) view;
  }

  public static void reset(com.calberen.holder.compare.CompareUserReviewItemHolder target) {
    target.reviewRatingBar = null;
    target.tvReviewSummary = null;
  }
}
