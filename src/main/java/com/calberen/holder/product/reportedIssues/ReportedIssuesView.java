/*
 * Builds the reported-issues block of a product detail page from a DetailPageResponse. The
 * constructor stores the page and inflates the block at once, adding one image-bullet row per
 * reported issue into a container. getRootView returns that inflated view, or null when there were
 * no issues to show, so callers must check for null before adding it. Tapping the underlined
 * report text logs analytics events and opens WriteReviewActivity for the page's product.
 * ReportedIssueHolder wraps the image and message of one bullet row.
 */
package com.calberen.holder.product.reportedIssues;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.calberen.R;
import com.calberen.activity.WriteReviewActivity;
import com.calberen.analytics.AnalyticsTracker;
import com.calberen.analytics.EventTracker;
import com.calberen.holder.product.review.ContextViewBase;
import com.calberen.response.page.detail.DetailPageResponse;
import com.calberen.response.page.detail.reportedIssues.ImageBullet;
import com.calberen.utils.FontUtils;
import com.squareup.picasso.Picasso;

public class ReportedIssuesView extends ContextViewBase {
    View rootView = null;
    DetailPageResponse detailPage = null;
    @InjectView(R.id.product_category_title)
    @Optional
    TextView productCategoryTitle;
    @InjectView(R.id.product_options_container)
    @Optional
    LinearLayout productOptionsContainer;
    @InjectView(R.id.report_issues_text)
    @Optional
    TextView reportIssuesText;


    public ReportedIssuesView(Context context, ViewGroup parent, DetailPageResponse detailPage) {
        super(context);
        this.detailPage = detailPage;

        inflateIssues(parent);
    }

    private void inflateIssues(ViewGroup parent) {

        // Returns before inflating when the page, its issues response or its issue list is null or
        // empty. rootView then stays null and the injected views are never set.
        if(detailPage==null || detailPage.getReportedIssuesResponse()==null || detailPage.getReportedIssuesResponse().getReportedIssues()==null ||
                detailPage.getReportedIssuesResponse().getReportedIssues().size()<=0){
            return;
        }
        // Inflated with attachToRoot false, so the caller decides where the block is placed.
        rootView = getInflater().inflate(R.layout.product_reverse_options_holder, parent, false);
        ButterKnife.inject(this, rootView);

        applyTextStyles();

        productCategoryTitle.setText(detailPage.getReportedIssuesResponse().getHeaderTitle());
        // getOverviewSpecProductDetail() is dereferenced here, so it must be non-null whenever
        // issues exist. Its display name fills the report_issues format string.
        reportIssuesText.setText(getContext().getString(R.string.report_issues, detailPage.getOverviewSpecProductDetail().getNameToDisplay()));

        for(final ImageBullet issue:detailPage.getReportedIssuesResponse().getReportedIssues()) {
            // Each row is inflated against the container only to get layout params; it is attached
            // by the addView call below.
            final View view = (View) getInflater().inflate(R.layout.image_bullet_item, productOptionsContainer, false);
            final ReportedIssueHolder holder = new ReportedIssueHolder(view);
            // With no image URL, the image is made INVISIBLE rather than GONE, so it keeps its
            // space in the row.
            if (issue.getImage() !=null && !issue.getImage().isEmpty()) {
                Picasso.with(getContext()).load(issue.getImage()).into(holder.issueImg);
            }else{
                holder.issueImg.setVisibility(View.INVISIBLE);
            }
            holder.issueMsg.setText(issue.getMessage());

            productOptionsContainer.addView(view);
        }
    }

    private void applyTextStyles() {
        productCategoryTitle.setTypeface(FontUtils.getRobotoMediumFont());
        reportIssuesText.setTypeface(FontUtils.getRobotoRegularFont());
        // ORs in the underline flag, so any paint flags already on the view are kept.
        reportIssuesText.setPaintFlags(reportIssuesText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }


    public View getRootView() {
        return rootView;
    }

    /**
     * Reachable only when the report text was injected, which happens only after inflateIssues
     * passed its checks. The page and its product detail are then expected to be non-null.
     */
    @Optional
    @OnClick(R.id.report_issues_text)
    public void onReportIssueClick() {
        // Any exception from EventTracker is swallowed, so a tracking failure does not stop the
        // review screen from opening.
        try {
            EventTracker.trackEvent("details-overview", "reportknownissue", EventTracker.getEventLabel(detailPage.getOverviewSpecProductDetail()), 1L);
        } catch (Exception e) {
        }
        AnalyticsTracker.trackProductEvent("reportknownissue",detailPage.getOverviewSpecProductDetail() , null);
        // The extras pass zero stars and the product's id, category id, display name and full
        // detail object to WriteReviewActivity.
        Intent intent = new Intent(getContext(), WriteReviewActivity.class);
        intent.putExtra("numStars", 0);
        intent.putExtra("productId", detailPage.getOverviewSpecProductDetail().productId);
        intent.putExtra("catId", detailPage.getOverviewSpecProductDetail().categoryId);
        intent.putExtra("productName", detailPage.getOverviewSpecProductDetail().displayName);
        intent.putExtra("overview_product_details", detailPage.getOverviewSpecProductDetail());
        getContext().startActivity(intent);


    }

    /**
     * Static, so a row holder can be built without a ReportedIssuesView instance. The constructor
     * injects both views, so each must exist in the row layout.
     */
    public static class ReportedIssueHolder{
        @InjectView(R.id.image_bullet_image)
        public ImageView issueImg;
        @InjectView(R.id.image_bullet_text)
        public TextView issueMsg;

        public ReportedIssueHolder(View v){
            ButterKnife.inject(this, v);
            applyTypeface();
        }
        private void applyTypeface(){
            issueMsg.setTypeface(FontUtils.getRobotoRegularFont());
        }
    }

}
