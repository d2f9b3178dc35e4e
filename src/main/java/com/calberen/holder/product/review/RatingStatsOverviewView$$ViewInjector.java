/*
 * Binds the five views of the rating summary layout to RatingStatsOverviewView's fields by id, and
 * nulls them again in reset(). inject() looks the views up in the order listed, and
 * findRequiredView fails with the quoted field description at the first id missing from the
 * inflated layout.
 */
package com.calberen.holder.product.review;

import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.calberen.R;

public class RatingStatsOverviewView$$ViewInjector {
  public static void inject(Finder finder, RatingStatsOverviewView target, Object source) {
    target.statsOverviewTitleTv = (TextView) finder.findRequiredView(source, R.id.tv_rating_overview_title, "field 'statsOverviewTitleTv'");
    target.overallRating = (TextView) finder.findRequiredView(source, R.id.review_stats_overall_rating, "field 'overallRating'");
    target.maximumRatingTv = (TextView) finder.findRequiredView(source, R.id.tv_max_rating, "field 'maximumRatingTv'");
    target.overallRatingBar = (RatingBar) finder.findRequiredView(source, R.id.rb_overall_rating, "field 'overallRatingBar'");
    target.overallRatingBasedText = (TextView) finder.findRequiredView(source, R.id.tv_review_based_on, "field 'overallRatingBasedText'");
  }

  public static void reset(RatingStatsOverviewView target) {
    target.statsOverviewTitleTv = null;
    target.overallRating = null;
    target.maximumRatingTv = null;
    target.overallRatingBar = null;
    target.overallRatingBasedText = null;
  }
}
