/*
 * Binds the views of ExpertReviewItemHolder from the source by id and clears them again on reset.
 * Sixteen fields are required, so a layout missing any of them makes the lookup fail.
 * expert_review_button and readFullReviewTv are optional and may be left null.
 */
package com.calberen.holder.product.review;

import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.calberen.view.ExpandableTextViewWithViewMore;

public class ExpertReviewItemHolder$$ViewInjector
{
    public static void inject(Finder finder, ExpertReviewItemHolder holder, Object source)
    {
        holder.expertReviews = ((LinearLayout)finder.findRequiredView(source, 2131296613, "field 'expertReviews'"));
        holder.tv_expert_heading = ((TextView)finder.findRequiredView(source, 2131296611, "field 'tv_expert_heading'"));
        holder.expertRatingTv = ((TextView)finder.findRequiredView(source, 2131296617, "field 'expertRatingTv'"));
        holder.maximumRatingTv = ((TextView)finder.findRequiredView(source, 2131296956, "field 'maximumRatingTv'"));
        holder.rb_expert_review_item = ((RatingBar)finder.findRequiredView(source, 2131297147, "field 'rb_expert_review_item'"));
        holder.tv_expert_author = ((TextView)finder.findRequiredView(source, 2131296614, "field 'tv_expert_author'"));
        holder.expertNameDateDivider = ((TextView)finder.findRequiredView(source, 2131296616, "field 'expertNameDateDivider'"));
        holder.tv_expert_date = ((TextView)finder.findRequiredView(source, 2131296615, "field 'tv_expert_date'"));
        holder.ll_expert_pros = ((LinearLayout)finder.findRequiredView(source, 2131296888, "field 'll_expert_pros'"));
        holder.prosHeadTv = ((TextView)finder.findRequiredView(source, 2131297559, "field 'prosHeadTv'"));
        holder.consHeadTv = ((TextView)finder.findRequiredView(source, 2131297452, "field 'consHeadTv'"));
        holder.ll_expert_cons = ((LinearLayout)finder.findRequiredView(source, 2131296887, "field 'll_expert_cons'"));
        holder.tv_verdict = ((ExpandableTextViewWithViewMore)finder.findRequiredView(source, 2131297601, "field 'tv_verdict'"));
        // Optional lookups return null instead of failing. applyTypefaces and bindReview check
        // these fields for null, and setReviewButton can supply them later.
        holder.expert_review_button = ((LinearLayout)finder.findOptionalView(source, 2131296976));
        holder.readFullReviewTv = ((TextView)finder.findOptionalView(source, 2131297158));
        holder.ll_pros = ((LinearLayout)finder.findRequiredView(source, 2131296917, "field 'll_pros'"));
        holder.tvSummary = ((TextView)finder.findRequiredView(source, 2131297481, "field 'tvSummary'"));
        holder.ll_cons = ((LinearLayout)finder.findRequiredView(source, 2131296881, "field 'll_cons'"));
    }

    /**
     * Sets all eighteen fields to null, required and optional alike, so the holder keeps no view
     * references afterwards.
     */
    public static void reset(ExpertReviewItemHolder holder)
    {
        holder.expertReviews = null;
        holder.tv_expert_heading = null;
        holder.expertRatingTv = null;
        holder.maximumRatingTv = null;
        holder.rb_expert_review_item = null;
        holder.tv_expert_author = null;
        holder.expertNameDateDivider = null;
        holder.tv_expert_date = null;
        holder.ll_expert_pros = null;
        holder.prosHeadTv = null;
        holder.consHeadTv = null;
        holder.ll_expert_cons = null;
        holder.tv_verdict = null;
        holder.expert_review_button = null;
        holder.readFullReviewTv = null;
        holder.ll_pros = null;
        holder.tvSummary = null;
        holder.ll_cons = null;
    }
}
