/*
 * Binds the prompt text and the rating bar of the rate-product row to RateProductsReview's fields
 * by id, and clears both in reset(). A missing id in the inflated layout makes findRequiredView
 * fail with the quoted field description.
 */
package com.calberen.holder.product.review;

import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.calberen.R;

public class RateProductsReview$$ViewInjector {
  public static void inject(Finder finder, RateProductsReview target, Object source) {
    target.tv_rate_product = (TextView) finder.findRequiredView(source, R.id.tv_rate_product_msg, "field 'tv_rate_product'");
    target.rb_rate_product = (RatingBar) finder.findRequiredView(source, R.id.rb_rate_product, "field 'rb_rate_product'");
  }

  public static void reset(RateProductsReview target) {
    target.tv_rate_product = null;
    target.rb_rate_product = null;
  }
}
