/*
 * Assigns the three views of a CompareExpertReviewItemHolder by looking each id up in the source
 * through the ButterKnife finder, which fails on a missing view and names the quoted field; reset
 * undoes it.
 */
package com.calberen.holder.compare;

import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

public class CompareExpertReviewItemHolder$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final CompareExpertReviewItemHolder holder, Object source)
    {
        holder.reviewRatingBar = ((RatingBar)finder.findRequiredView(source, 2131297153, "field 'reviewRatingBar'"));
        holder.tvReviewSummary = ((TextView)finder.findRequiredView(source, 2131297446, "field 'tvReviewSummary'"));
        holder.tvReadMore = ((TextView)finder.findRequiredView(source, 2131297445, "field 'tvReadMore'"));
    }

    /**
     * Clears the same fields that inject set, so the holder no longer references its views.
     */
    public static void reset(CompareExpertReviewItemHolder holder)
    {
        holder.reviewRatingBar = null;
        holder.tvReviewSummary = null;
        holder.tvReadMore = null;
    }
}
