/*
 * Binds the views of one store-price row into a ProductPriceItemHolder and clears them again.
 * inject resolves each id through the ButterKnife Finder and casts it to the holder's field type.
 * Only the go-to-store button also gets a click listener, which calls goToStore on the target.
 * reset sets each of those view fields back to null.
 */
package com.calberen.holder.product;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.calberen.R;

public class ProductPriceItemHolder$$ViewInjector {
  /**
   * All lookups here are required, so the row layout must contain every listed id; the third
   * argument names the field in the failure the Finder reports when one is missing.
   */
  public static void inject(Finder finder, final ProductPriceItemHolder target, Object source) {
    target.storeLogo = (ImageView) finder.findRequiredView(source, R.id.prcItemStoreLogo, "field 'storeLogo'");
    target.offerPrice = (TextView) finder.findRequiredView(source, R.id.prcItemStorePrice, "field 'offerPrice'");
    target.priceItemOfferCashBack = (TextView) finder.findRequiredView(source, R.id.txtVPriceItemOfferCashBack, "field 'priceItemOfferCashBack'");
    // The local view keeps the untyped lookup so the listener is attached to the same object that
    // was cast into gotoStoreButton.
    View view;
    view = finder.findRequiredView(source, R.id.btn_goto_store, "field 'gotoStoreButton'");
    target.gotoStoreButton = (Button) view;
    // The debounced listener ignores a second click that comes before the first has been handled,
    // so one quick double tap opens the store once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.goToStore();
        }
      });
    target.features = (TextView) finder.findRequiredView(source, R.id.txtV_price_item_store_features, "field 'features'");
    target.offer = (TextView) finder.findRequiredView(source, R.id.txtV_price_item_current_store_offer, "field 'offer'");
    target.outOfStock = (TextView) finder.findRequiredView(source, R.id.txtV_out_of_stock, "field 'outOfStock'");
    target.getCouponText = (TextView) finder.findRequiredView(source, R.id.txtV_get_coupon, "field 'getCouponText'");
    target.couponCodePrefix = (TextView) finder.findRequiredView(source, R.id.txtv_coupon_code_prefix, "field 'couponCodePrefix'");
    target.priceItemOriginalPrice = (TextView) finder.findRequiredView(source, R.id.prcItemStoreOriginalPrice, "field 'priceItemOriginalPrice'");
    target.variantColor = (ImageView) finder.findRequiredView(source, R.id.imgV_variant_color_swatch, "field 'variantColor'");
    target.variantColorName = (TextView) finder.findRequiredView(source, R.id.txtV_variant_color, "field 'variantColorName'");
    target.variantCount = (TextView) finder.findRequiredView(source, R.id.txtV_variants, "field 'variantCount'");
    target.offerMessageWithLink = (TextView) finder.findRequiredView(source, R.id.txtV_price_item_link, "field 'offerMessageWithLink'");
    target.viewAllOffers = (TextView) finder.findRequiredView(source, R.id.txtV_view_all_offers, "field 'viewAllOffers'");
    target.offersContainer = (LinearLayout) finder.findRequiredView(source, R.id.ll_offers_container, "field 'offersContainer'");
    target.lvOffer = (LinearLayout) finder.findRequiredView(source, R.id.lvOffer, "field 'lvOffer'");
  }

  /**
   * Nulls every view field set by inject; the click listener stays attached to the button view
   * itself.
   */
  public static void reset(ProductPriceItemHolder target) {
    target.storeLogo = null;
    target.offerPrice = null;
    target.priceItemOfferCashBack = null;
    target.gotoStoreButton = null;
    target.features = null;
    target.offer = null;
    target.outOfStock = null;
    target.getCouponText = null;
    target.couponCodePrefix = null;
    target.priceItemOriginalPrice = null;
    target.variantColor = null;
    target.variantColorName = null;
    target.variantCount = null;
    target.offerMessageWithLink = null;
    target.viewAllOffers = null;
    target.offersContainer = null;
    target.lvOffer = null;
  }
}
