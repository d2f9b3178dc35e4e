/*
 * Wires a DealDetailHolder to its layout. inject looks up each view by resource id through the
 * ButterKnife Finder, casts it to the field's type and assigns it. reset sets the same fields back
 * to null. DealDetailHolder's constructor calls inject with its item view, and all of that
 * holder's binding code relies on these fields being filled first.
 */
package com.calberen.holder.deal;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.calberen.R;
import com.calberen.view.ExpandableFeaturesView;
import com.calberen.view.StrikethroughTextview;

public class DealDetailHolder$$ViewInjector {
  /**
   * Fills every field in one pass. findRequiredView fails with the quoted field description when
   * an id is absent from source, so any layout given to DealDetailHolder must contain all of these
   * ids. source is the view passed to ButterKnife.inject by the holder's constructor.
   */
  public static void inject(Finder finder, final com.calberen.holder.deal.DealDetailHolder target, Object source) {
    // Each cast assumes the view under that id has the declared class. A different widget type in
    // the layout throws a ClassCastException here, during injection, rather than later during
    // binding.
    target.overviewProductNameTv = (TextView) finder.findRequiredView(source, R.id.overview_product_price_tv, "field 'overviewProductNameTv'");
    target.prodHeroImage = (ImageView) finder.findRequiredView(source, R.id.prod_hero_image, "field 'prodHeroImage'");
    target.keyFeaturesContainer = (LinearLayout) finder.findRequiredView(source, R.id.key_features_container, "field 'keyFeaturesContainer'");
    target.keySpecsCont = (LinearLayout) finder.findRequiredView(source, R.id.features_content_container, "field 'keySpecsCont'");
    target.dealOriginalPriceRow = (LinearLayout) finder.findRequiredView(source, R.id.deal_original_price_row, "field 'dealOriginalPriceRow'");
    target.dealStoreInfoRow = (LinearLayout) finder.findRequiredView(source, R.id.deal_store_row, "field 'dealStoreInfoRow'");
    target.dealOfferPriceTv = (TextView) finder.findRequiredView(source, R.id.offer_price_tv_deal, "field 'dealOfferPriceTv'");
    target.dealOriginalPriceTv = (StrikethroughTextview) finder.findRequiredView(source, R.id.product_name_tv_deal, "field 'dealOriginalPriceTv'");
    target.dealExpireTimeTv = (TextView) finder.findRequiredView(source, R.id.deal_exp_time_tv, "field 'dealExpireTimeTv'");
    target.dealExpireTimeLL = (LinearLayout) finder.findRequiredView(source, R.id.time_expire_deal_det_new_deesign, "field 'dealExpireTimeLL'");
    target.dealStoreImage = (ImageView) finder.findRequiredView(source, R.id.cover_deals, "field 'dealStoreImage'");
    target.dealDetailContainer = (LinearLayout) finder.findRequiredView(source, R.id.deals_detail_container, "field 'dealDetailContainer'");
    target.dealOfferCont = (LinearLayout) finder.findRequiredView(source, R.id.deal_offer_cont, "field 'dealOfferCont'");
    target.dealOfferTv = (TextView) finder.findRequiredView(source, R.id.coupon_big, "field 'dealOfferTv'");
    target.webViewContainer = (ExpandableFeaturesView) finder.findRequiredView(source, R.id.webview_container, "field 'webViewContainer'");
    target.webViewTermsContainer = (ExpandableFeaturesView) finder.findRequiredView(source, R.id.webview_terms_container, "field 'webViewTermsContainer'");
    target.webViewKeyContainer = (ExpandableFeaturesView) finder.findRequiredView(source, R.id.webview_key_features_container, "field 'webViewKeyContainer'");
    target.webViewDescriptionContainer = (ExpandableFeaturesView) finder.findRequiredView(source, R.id.webview_desc_container, "field 'webViewDescriptionContainer'");
    target.buyNowBtn = (TextView) finder.findRequiredView(source, R.id.buy_now_cont_deals_det, "field 'buyNowBtn'");
    target.dealSpecsContainer = (LinearLayout) finder.findRequiredView(source, R.id.deal_specs_container, "field 'dealSpecsContainer'");
    target.dealOfferPercent = (TextView) finder.findRequiredView(source, R.id.price_percent_deal, "field 'dealOfferPercent'");
    target.dealOfferTitleTv = (TextView) finder.findRequiredView(source, R.id.deal_code_title, "field 'dealOfferTitleTv'");
    // The list keeps the order of the ids: index 0 is deal_prize_more_cont and index 1 is
    // deal_prize_more_op. DealDetailHolder.bindData attaches its specs click listener to get(1),
    // so reordering these lookups changes which view opens the specs screen.
    target.keySpecsRelatedViews = Finder.listOf(
        (TextView) finder.findRequiredView(source, R.id.deal_prize_more_cont, "keySpecsRelatedViews")
    , 
        (TextView) finder.findRequiredView(source, R.id.deal_prize_more_op, "keySpecsRelatedViews")
    );
  }

  /**
   * Clears every field that inject set, including the list. After this call, holder code that
   * touches the views, such as applyTypefaces, setupWebViews or bindData, would dereference null,
   * so it must not run again until inject has been repeated.
   */
  public static void reset(com.calberen.holder.deal.DealDetailHolder target) {
    target.overviewProductNameTv = null;
    target.prodHeroImage = null;
    target.keyFeaturesContainer = null;
    target.keySpecsCont = null;
    target.dealOriginalPriceRow = null;
    target.dealStoreInfoRow = null;
    target.dealOfferPriceTv = null;
    target.dealOriginalPriceTv = null;
    target.dealExpireTimeTv = null;
    target.dealExpireTimeLL = null;
    target.dealStoreImage = null;
    target.dealDetailContainer = null;
    target.dealOfferCont = null;
    target.dealOfferTv = null;
    target.webViewContainer = null;
    target.webViewTermsContainer = null;
    target.webViewKeyContainer = null;
    target.webViewDescriptionContainer = null;
    target.buyNowBtn = null;
    target.dealSpecsContainer = null;
    target.dealOfferPercent = null;
    target.dealOfferTitleTv = null;
    target.keySpecsRelatedViews = null;
  }
}
