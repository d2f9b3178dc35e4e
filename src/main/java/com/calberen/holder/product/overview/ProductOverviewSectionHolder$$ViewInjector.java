/*
 * Fills every view field of a ProductOverviewSectionHolder from a layout, and clears them again.
 * inject looks up each id through the Finder, casts the view to the field's declared widget type
 * and stores it on the target. reset sets the same sixteen fields back to null.
 */
package com.calberen.holder.product.overview;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.calberen.R;

public class ProductOverviewSectionHolder$$ViewInjector {
  /**
   * Each lookup is required, so a layout without one of these ids fails at this point instead of
   * leaving a null field. The quoted field name is the label the Finder uses when it reports that
   * failure. Each cast must match the widget type in the layout. For example, R.id.ll_check_prices
   * has to inflate to a LinearLayout, or the assignment to checkPricesBtn throws
   * ClassCastException.
   */
  public static void inject(Finder finder, final ProductOverviewSectionHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'overviewProductNameTv'");
    target.overviewProductNameTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_by_brand, "field 'byBrandTv'");
    target.byBrandTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_release_status, "field 'releaseStatusTv'");
    target.releaseStatusTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_favourite, "field 'addFavouriteButton'");
    target.addFavouriteButton = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_hero_image, "field 'prodHeroImage'");
    target.prodHeroImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_spec_score, "field 'llSpecScore'");
    target.llSpecScore = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rating, "field 'overviewRatingTv'");
    target.overviewRatingTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.rating_text, "field 'overviewRatingHundredText'");
    target.overviewRatingHundredText = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_gallery_thumb_container, "field 'llGalleryThumbContainer'");
    target.llGalleryThumbContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_price_header, "field 'priceHeader'");
    target.priceHeader = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'priceHeaderTv'");
    target.priceHeaderTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_availablity_status, "field 'availabilityStatusTv'");
    target.availabilityStatusTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_check_prices, "field 'checkPricesBtn'");
    target.checkPricesBtn = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_check_prices, "field 'checkPriceBtnTv'");
    target.checkPriceBtnTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.b_notify, "field 'bNotification'");
    target.bNotification = (Button) view;
    view = finder.findRequiredView(source, R.id.b_compare, "field 'buttonAddToCompare'");
    target.buttonAddToCompare = (Button) view;
  }

  /**
   * Clears the same sixteen fields that inject assigns. A field added to inject must also be added
   * here.
   */
  public static void reset(ProductOverviewSectionHolder target) {
    target.overviewProductNameTv = null;
    target.byBrandTv = null;
    target.releaseStatusTv = null;
    target.addFavouriteButton = null;
    target.prodHeroImage = null;
    target.llSpecScore = null;
    target.overviewRatingTv = null;
    target.overviewRatingHundredText = null;
    target.llGalleryThumbContainer = null;
    target.priceHeader = null;
    target.priceHeaderTv = null;
    target.availabilityStatusTv = null;
    target.checkPricesBtn = null;
    target.checkPriceBtnTv = null;
    target.bNotification = null;
    target.buttonAddToCompare = null;
  }
}
