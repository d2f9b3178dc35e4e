/*
 * Shows one expert review in an inflated layout. The constructor injects the views, stores the
 * review, context, source page and product detail, and sets fonts. bindReview then fills the
 * heading, author line, date, pros, cons, verdict, rating and summary, hiding the views whose data
 * is missing. setReviewButton may swap in a button view from elsewhere; it must be called before
 * bindReview for that button to get its click listener, which logs analytics and opens the
 * review's source URL.
 */
package com.calberen.holder.product.review;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.calberen.R;
import com.calberen.analytics.AnalyticsTracker;
import com.calberen.analytics.EventTracker;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.response.page.review.ExpertReview;
import com.calberen.response.page.review.ExpertReviewDTO;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.view.ExpandableTextViewWithViewMore;

public class ExpertReviewItemHolder {
    @InjectView(R.id.ll_expert_cons)
    LinearLayout ll_expert_cons;
    @InjectView(R.id.ll_expert_pros)
    LinearLayout ll_expert_pros;
    @InjectView(R.id.tv_verdict)
    ExpandableTextViewWithViewMore tv_verdict;
    @InjectView(R.id.rb_expert_review_item)
    RatingBar rb_expert_review_item;
    @InjectView(R.id.expert_review_heading)
    TextView tv_expert_heading;
    @InjectView(R.id.expert_rating)
    TextView expertRatingTv;
    @InjectView(R.id.overall_rating)
    TextView maximumRatingTv;
    @InjectView(R.id.expert_author)
    TextView tv_expert_author;
    @InjectView(R.id.expert_date)
    TextView tv_expert_date;
    @InjectView(R.id.expert_name_date_divider)
    TextView expertNameDateDivider;
    @InjectView(R.id.pros)
    TextView prosHeadTv;
    @InjectView(R.id.cons)
    TextView consHeadTv;
    @Optional
    @InjectView(R.id.expert_review_button)
    LinearLayout expert_review_button;
    @Optional
    @InjectView(R.id.read_full_review)
    TextView readFullReviewTv;
    @InjectView(R.id.expert_reviews)
    LinearLayout expertReviews;
    @InjectView(R.id.ll_pros)
    LinearLayout ll_pros;
    @InjectView(R.id.tv_summary2)
    TextView tvSummary;
    @InjectView(R.id.ll_cons)
    LinearLayout ll_cons;

    ExpertReview expertReview;

    Context context;
    /**
     * Compared with "experttab" to pick the rating text sizes and with "details-overview" to pick
     * the analytics event name. A null value skips the size change and leads to the readexperttab
     * event.
     */
    String sourcePage;

    OverviewSpecProductDetail productDetail;

    public ExpertReviewItemHolder(Context context, View itemView, ExpertReview expertReview, String sourcePage, OverviewSpecProductDetail productDetail) {
        ButterKnife.inject(this, itemView);

        this.context = context;
        this.expertReview = expertReview;
        this.sourcePage = sourcePage;
        this.productDetail = productDetail;
        applyTypefaces();
    }

    /**
     * Splits a semicolon-separated string into one review_summary_item row per usable entry and
     * appends each row to parentLnrLayout. The returned string is always empty. For example, if
     * the cleaned text is "Good battery; ;Bright screen", the split gives three entries and the
     * lone space is dropped, leaving two rows.
     */
    private String addDelimitedItems(String items, LinearLayout parentLnrLayout) {

        items = StringUtils.formatSpecialChars(items).toString();
        items = StringUtils.trimSpecialCharacters(items, "\u00a0");
        String[] itemsLst = items.split(";");
        for (String itemStr : itemsLst) {
            // skip blank entries and entries with broken encoding
            if (StringUtils.isNotEmpty(itemStr) && !itemStr.trim().equals("\u00a0") && !itemStr.equals(" ") && !(itemStr.indexOf("\u00c2") >= 0)) {

                // Trimming happens only after the checks, so an entry like "  fast " passes and
                // shows as "fast".
                itemStr = itemStr.trim();

                // Inflated against the parent only for its layout params, then attached explicitly
                // with addView.
                View item = LayoutInflater.from(context).inflate(R.layout.review_summary_item, parentLnrLayout, false);

                TextView itemTv = (TextView) item.findViewById(R.id.review_summary_item_tv);
                // formatSpecialChars runs again on each entry, because the earlier call's result
                // was turned back into plain text by toString before splitting.
                itemTv.setText(StringUtils.formatSpecialChars(itemStr));
                itemTv.setTypeface(FontUtils.getRobotoRegularFont());

                parentLnrLayout.addView(item);
            }
        }

        return "";
    }

    private void applyTypefaces() {
        tv_expert_heading.setTypeface(FontUtils.getRobotoRegularFont());
        expertRatingTv.setTypeface(FontUtils.getRobotoRegularFont());
        maximumRatingTv.setTypeface(FontUtils.getRobotoRegularFont());
        tv_expert_author.setTypeface(FontUtils.getRobotoRegularFont());
        expertNameDateDivider.setTypeface(FontUtils.getRobotoRegularFont());
        tv_expert_date.setTypeface(FontUtils.getRobotoRegularFont());

        prosHeadTv.setTypeface(FontUtils.getRobotoMediumFont());
        consHeadTv.setTypeface(FontUtils.getRobotoMediumFont());

        // readFullReviewTv is optional and may be null here. setReviewButton sets the font on its
        // own view separately.
        if (readFullReviewTv != null)
        readFullReviewTv.setTypeface(FontUtils.getRobotoMediumFont());
    }

    public void bindReview() {
        // When the review or its DTO is null, nothing is bound and expertReviews keeps its
        // previous visibility.
        if (expertReview == null || expertReview.getExpertReviewDTO() == null) {
            return;
        }

        // Configures the verdict view's read-more label, underline and trim length of 520 before
        // its text is set further down.
        tv_verdict.setReadMoreText("Read Full Verdict");
        tv_verdict.setUnderlineReadMore(true);
        tv_verdict.setTrimLength(520);

        ExpertReviewDTO expertReviewDTO = expertReview.getExpertReviewDTO();
        expertReviews.setVisibility(View.VISIBLE);

        // On the experttab page the rating is 50sp over a 23sp maximum; on any other non-null
        // source it is 40sp over 12sp. A null source keeps the layout's sizes.
        if (sourcePage != null) {
            if (sourcePage.equals("experttab")) {
                expertRatingTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 50);
                maximumRatingTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
            } else {
                expertRatingTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
                maximumRatingTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            }
        }
        if (expertReviewDTO.getTitle() != null) {
            tv_expert_heading.setVisibility(View.VISIBLE);
            tv_expert_heading.setText(StringUtils.formatSpecialChars(expertReviewDTO.getTitle()));
        } else
            tv_expert_heading.setVisibility(View.GONE);

        // An author X with source Y gives "By X | Y". Without a source name the line is just "By
        // X".
        if (expertReviewDTO.getAuthor() != null) {
            String authoredBy = "By " + expertReviewDTO.getAuthor();
            if (expertReviewDTO.getSourceName() != null) {
                authoredBy += " | " + expertReviewDTO.getSourceName();
            }
            tv_expert_author.setVisibility(View.VISIBLE);
            tv_expert_author.setText(authoredBy);
        } else
            tv_expert_author.setVisibility(View.GONE);

        if (expertReviewDTO.getDate() != null) {
            tv_expert_date.setVisibility(View.VISIBLE);
            tv_expert_date.setText(StringUtils.displayTimeStampStringInDate(expertReviewDTO.getDate()));
        } else
            tv_expert_date.setVisibility(View.GONE);

        // Rows go into ll_pros, but a null pros string hides the outer ll_expert_pros. A non-null
        // string leaves the section visible even if no entry passes the filter. Cons below work
        // the same way.
        if (expertReviewDTO.getPros() != null)
            addDelimitedItems(expertReviewDTO.getPros(), ll_pros);
        else
            ll_expert_pros.setVisibility(View.GONE);

        if (expertReviewDTO.getCons() != null)
            addDelimitedItems(expertReviewDTO.getCons(), ll_cons);
        else
            ll_expert_cons.setVisibility(View.GONE);

        if (expertReviewDTO.getVerdict() != null) {
            tv_verdict.setVisibility(View.VISIBLE);
            tv_verdict.setText(StringUtils.getExpertVerdict(expertReviewDTO.getVerdict()));
        } else
            tv_verdict.setVisibility(View.GONE);

        // Without stats, the rating views keep whatever state the layout gave them. An average of
        // zero or below hides the numbers but leaves the RatingBar untouched.
        if(expertReview.getReviewStats()!=null) {
            if(expertReview.getReviewStats().getAverageRating()>0) {
                // Double.toString followed by parseFloat turns the average into a float. For
                // example, 4.5 shows as "4.5", and a whole value such as 4.0 shows as "4.0".
                rb_expert_review_item.setRating(Float.parseFloat(Double.toString(expertReview.getReviewStats().getAverageRating())));
                expertRatingTv.setText(Float.parseFloat(Double.toString(expertReview.getReviewStats().getAverageRating()))+"");
                expertRatingTv.setVisibility(View.VISIBLE);
                maximumRatingTv.setVisibility(View.VISIBLE);
            }else {
                expertRatingTv.setVisibility(View.GONE);
                maximumRatingTv.setVisibility(View.GONE);
            }
        }
        expertReviewDTO.getIsAppUrl();
        // Held in a final local so the click listener below can open it later.
        final String sourceUrl = expertReviewDTO.getSourceUrl();

        // The summary appears only when both pros and cons are empty and a summary exists;
        // otherwise tvSummary keeps its layout visibility.
        if (StringUtils.isEmpty(expertReviewDTO.getPros()) && StringUtils.isEmpty(expertReviewDTO.getCons()) && StringUtils.isNotEmpty(expertReviewDTO.getSummary())) {
            tvSummary.setText(StringUtils.formatSpecialChars(expertReviewDTO.getSummary()));
            tvSummary.setVisibility(View.VISIBLE);
        }

        // The button comes either from the injected layout or from setReviewButton. With neither,
        // no click handling is set.
        if(expert_review_button!=null) {
            expert_review_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tracking failure is swallowed so that the navigation below still happens.
                    try {
                        EventTracker.trackEvent("readexpert", sourcePage, EventTracker.getEventLabel(productDetail), 1L);
                    } catch (Exception e) {
                    }

                    // Calling equals on the constant stays false for a null sourcePage, which then
                    // logs readexperttab.
                    if("details-overview".equals(sourcePage)){
                        AnalyticsTracker.trackProductEvent("detailsreadexpert",productDetail,null);
                    }
                    else {
                        AnalyticsTracker.trackProductEvent("readexperttab",productDetail,null);
                    }

                    // ActivityUtils chooses the intent for the source URL. The isInfiniteBlog
                    // extra is passed as the string "false", not as a boolean.
                    Intent intent = ActivityUtils.getIntentForUrl(sourceUrl);
                    intent.putExtra("isInfiniteBlog", "false");
                    ActivityUtils.startActivity(intent, context);

                }
            });
        }
    }

    /**
     * Replaces both optional views with a button from outside the injected layout; a null view
     * leaves the current ones in place. readFullReviewTv becomes null if the new view has no
     * read_full_review child.
     */
    public void setReviewButton(LinearLayout view) {
        if (view != null) {
            this.expert_review_button = view;
            this.readFullReviewTv = (TextView) view.findViewById(R.id.read_full_review);
            if (this.readFullReviewTv != null) {
                readFullReviewTv.setTypeface(FontUtils.getRobotoMediumFont());
            }
        }
    }
}
