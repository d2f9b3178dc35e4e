/*
 * Binds the four views of the shared category frame to ProductCategoryBaseView's fields by id, and
 * clears them again in reset(). inject() runs when ButterKnife.inject is called with the frame's
 * inflated view. findRequiredView fails with the quoted field description when an id is absent
 * from that layout, so the layout must contain all four.
 */
package com.calberen.holder.product.review;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.calberen.R;

public class ProductCategoryBaseView$$ViewInjector {
  public static void inject(Finder finder, ProductCategoryBaseView target, Object source) {
    target.productCategoryTitle = (TextView) finder.findRequiredView(source, R.id.tv_product_category_title, "field 'productCategoryTitle'");
    target.productOptionsContainer = (LinearLayout) finder.findRequiredView(source, R.id.ll_category_options_container, "field 'productOptionsContainer'");
    target.moreBtnContainer = (LinearLayout) finder.findRequiredView(source, R.id.ll_category_more_button_container, "field 'moreBtnContainer'");
    target.moreBtnText = (TextView) finder.findRequiredView(source, R.id.tv_category_more_button, "field 'moreBtnText'");
  }

  /**
   * After reset, the base class setters that check for null silently do nothing.
   */
  public static void reset(ProductCategoryBaseView target) {
    target.productCategoryTitle = null;
    target.productOptionsContainer = null;
    target.moreBtnContainer = null;
    target.moreBtnText = null;
  }
}
