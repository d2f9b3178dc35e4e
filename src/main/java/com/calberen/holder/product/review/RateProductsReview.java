/*
 * Builds a rate-this-product row: the constructor inflates the layout, binds the prompt and the
 * rating bar, and listens for rating changes. When the user picks a rating, it records two
 * analytics events and starts WriteReviewActivity. The intent carries the chosen star count plus
 * the product's id, category id, display name and the whole product object. The listener reads the
 * product field only at tap time, so it sees the product assigned after inflateView.
 */
package com.calberen.holder.product.review;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.analytics.AnalyticsTracker;
import com.calberen.analytics.EventTracker;
import com.calberen.activity.WriteReviewActivity;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.utils.FontUtils;

/**
 * This class is used as part of UserReviews which will be part of Product detail show OverView
 * Component
 */
public class RateProductsReview extends ContextViewBase {

    @InjectView(R.id.tv_rate_product_msg)
    TextView tv_rate_product;

    @InjectView(R.id.rb_rate_product)
    RatingBar rb_rate_product;

    View rootView;

    Context context;

    OverviewSpecProductDetail product;
    public RateProductsReview(Context context, ViewGroup parent, OverviewSpecProductDetail product) {
        super(context);
        this.context=context;
        // The product is assigned after inflation, and the listener reads it later. This order
        // works because the setRating(0) call during inflation is not a user change, so it
        // launches nothing.
        inflateView(parent);
        this.product =product;
    }

    private void inflateView(ViewGroup parent) {

        if (getInflater() != null) {
            rootView = getInflater().inflate(R.layout.rate_product_review_layout, parent, false);
            ButterKnife.inject(this, rootView);

            tv_rate_product.setTypeface(FontUtils.getRobotoRegularFont());
            tv_rate_product.setText(R.string.rateProductText);

            // Starting from 0 makes any star the user picks a change. This programmatic set
            // reports fromUser false.
            rb_rate_product.setRating(0);
            rb_rate_product.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    // Only ratings changed by the user record events and open the review screen.
                    if(fromUser) {
                        /*update analytics*/
                        try{
                            EventTracker.trackEvent("rateproduct", "details-overview", EventTracker.getProductLabel(product),1L);
                        } catch (Exception e){
                            //ignore
                        }
                        AnalyticsTracker.trackProductEvent("detailsrateproduct", product, null);
                        Intent rateProductIntent=new Intent(context, WriteReviewActivity.class);
                        // The rating is passed as a float, for example 4.0 for four stars.
                        rateProductIntent.putExtra("numStars",rating);
                        rateProductIntent.putExtra("productId",product.productId);
                        rateProductIntent.putExtra("catId", product.categoryId);
                        rateProductIntent.putExtra("productName",product.displayName);
                        rateProductIntent.putExtra("overview_product_details",product);
                        // Starts the activity from the strongly held context field rather than
                        // through the weak reference.
                        context.startActivity(rateProductIntent);
                    }
                }
            });
        }
    }

    /**
     * Null when no context was supplied.
     */
    public View getRootView() {
        return rootView;
    }
}
