/*
 * Binds one store's price offer for a product into a row of views and opens that store when its
 * button is tapped. The constructor binds the views through ButterKnife. bindPriceInfo then saves
 * the price info and position, fills the price, stock, coupon, colour and offer views, and sets
 * click listeners for the coupon link and any popup offer link. goToStore reads the priceInfo
 * saved by bindPriceInfo and the referrer from setReferrer; it sends tracking events only when
 * both are present, then launches a chooser for the landing page. setShowOfferDetails affects only
 * the binds that follow it.
 */
package com.calberen.holder.product;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.calberen.R;
import com.calberen.analytics.ClickTrackingHelper;
import com.calberen.analytics.EventTracker;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.response.page.detail.price.ProductStorePriceInfo;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;

public class ProductVariantPriceItemHolder {

    @InjectView(R.id.product_name)
    TextView productName;
    @InjectView(R.id.price_item_offer_price_value)
    TextView offerPrice;
    @InjectView(R.id.price_item_button)
    Button gotoStoreButton;
    @InjectView(R.id.features)
    TextView features;

    @InjectView(R.id.offer)
    TextView offer;
    @InjectView(R.id.out_of_stock)
    TextView outOfStock;
    @InjectView(R.id.getCouponCode)
    TextView getCouponText;
    @InjectView(R.id.getCouponCodePrefix)
    TextView couponCodePrefix;
    @InjectView(R.id.price_item_offer_original_price_value)
    TextView priceItemOriginalPrice;
    @InjectView(R.id.ivVariantColor)
    ImageView variantColor;
    @InjectView(R.id.tvVariantColorName)
    TextView variantColorName;
    @InjectView(R.id.lv_offer)
    LinearLayout lvOffer;
    @InjectView(R.id.offers_container)
    LinearLayout offersContainer;
    @InjectView(R.id.offerMessageWithLink)
    TextView offerMessageWithLink;

    /**
     * Read only by goToStore, which skips tracking while it is null.
     */
    public String referrer;
    Context context;
    public OverviewSpecProductDetail productDetail;
    public ProductStorePriceInfo priceInfo;
    private int position;
    /**
     * Defaults to true, so the delivery and offer sections are filled unless this is turned off
     * before binding.
     */
    boolean showOfferDetails = true;
    public ProductVariantPriceItemHolder(Context ctx, View rootView, OverviewSpecProductDetail productDetail){
        ButterKnife.inject(this, rootView);
        this.context = ctx;
        this.productDetail = productDetail;
    }

    /**
     * The first lines reset the name, features, offer, popup offer, button and price visibility,
     * so a reused row starts each bind from a known state before the branches below run.
     */
    public void bindPriceInfo(final ProductStorePriceInfo priceInfo, int position){

        final String displayName = productDetail.displayName;
        this.position = position;
        this.priceInfo = priceInfo;
        productName.setVisibility(View.VISIBLE);
        features.setVisibility(View.GONE);
        offer.setVisibility(View.GONE);
        offerMessageWithLink.setVisibility(View.GONE);
        getCouponText.setTypeface(FontUtils.getRobotoBoldFont());
        // OR-ing the underline flag keeps the paint flags already set on the coupon text.
        getCouponText.setPaintFlags(getCouponText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        gotoStoreButton.setVisibility(View.VISIBLE);
        offerPrice.setVisibility(View.VISIBLE);

        // Total price takes precedence over store price. Example: total 0 and store 15999 shows
        // 15999. When both are 0 the price text is cleared.
        Spanned priceStr;
        if(priceInfo.getTotalPrice() != 0){
            priceStr = StringUtils.displayNumberInRupeesWithoutColor(Double.valueOf(priceInfo.getTotalPrice()).toString());
            offerPrice.setText(priceStr);
            offerPrice.setTypeface(FontUtils.getRobotoBoldFont());
        }else if(priceInfo.getStorePrice() != 0){
            priceStr = StringUtils.displayNumberInRupeesWithoutColor(Double.valueOf(priceInfo.getStorePrice()).toString());
            offerPrice.setText(priceStr);
            offerPrice.setTypeface(FontUtils.getRobotoBoldFont());
        }else{
            offerPrice.setText("");
        }

        if(priceInfo.outOfStock) {
            outOfStock.setVisibility(View.VISIBLE);
        } else {
            outOfStock.setVisibility(View.GONE);
        }

        // Three cases. If the coupon string is non-blank, the struck-through store price and the
        // coupon views appear only when the store price is non-zero. Otherwise, if the coupon code
        // is non-blank, the coupon views always appear and the struck price appears only for a
        // non-zero store price. If neither is set, all are hidden. For example, a blank coupon
        // string, coupon code "ABC" and store price 0 show the coupon link but hide the original
        // price.
        if(priceInfo.getCouponCodeStr() != null && !priceInfo.getCouponCodeStr().trim().equals("")) {
            if(priceInfo.getStorePrice() != 0) {
                priceStr = StringUtils.displayNumberInRupees(Double.valueOf(priceInfo.getStorePrice()).toString());
                priceItemOriginalPrice.setVisibility(View.VISIBLE);
                priceItemOriginalPrice.setText(priceStr);
                priceItemOriginalPrice.setPaintFlags(priceItemOriginalPrice.getPaintFlags()
                        | Paint.STRIKE_THRU_TEXT_FLAG);
                getCouponText.setVisibility(View.VISIBLE);
                couponCodePrefix.setVisibility(View.VISIBLE);
            }else{
                priceItemOriginalPrice.setVisibility(View.GONE);
                getCouponText.setVisibility(View.GONE);
                couponCodePrefix.setVisibility(View.GONE);
            }
        }else if(priceInfo.getCouponCode() != null && !priceInfo.getCouponCode().trim().equals("")) {
            getCouponText.setVisibility(View.VISIBLE);
            couponCodePrefix.setVisibility(View.VISIBLE);
            if(priceInfo.getStorePrice() != 0){
                priceStr = StringUtils.displayNumberInRupees(Double.valueOf(priceInfo.getStorePrice()).toString());
                priceItemOriginalPrice.setVisibility(View.VISIBLE);
                priceItemOriginalPrice.setText(priceStr);
                priceItemOriginalPrice.setPaintFlags(priceItemOriginalPrice.getPaintFlags()
                        | Paint.STRIKE_THRU_TEXT_FLAG);
            }else{
                priceItemOriginalPrice.setVisibility(View.GONE);
            }

        }else{

            priceItemOriginalPrice.setVisibility(View.GONE);
            getCouponText.setVisibility(View.GONE);
            couponCodePrefix.setVisibility(View.GONE);
        }

        productName.setText(priceInfo.productName);

        // The button label is picked from string resources according to isOfflineStore.
        if(priceInfo.isOfflineStore){
            gotoStoreButton.setText(context.getResources().getString(R.string.goto_offline_store));
        }else{
            gotoStoreButton.setText(context.getResources().getString(R.string.goto_online_store));
        }

        // Colors that fail AppUtils.isValidColor are skipped before Color.parseColor, which throws
        // on bad input. A store without them hides the swatch and name.
        if(priceInfo.colorCode != null && !priceInfo.colorCode.isEmpty() && AppUtils.isValidColor(priceInfo.colorCode)) {
            variantColor.setVisibility(View.VISIBLE);
            int color = Color.parseColor(priceInfo.colorCode);
            variantColor.setImageDrawable(new ColorDrawable(color));
        }else{
            variantColor.setVisibility(View.GONE);
        }

        if(priceInfo.colorName != null && !priceInfo.colorName.isEmpty()) {
            variantColorName.setVisibility(View.VISIBLE);
            variantColorName.setText(priceInfo.colorName);
        }else{
            variantColorName.setVisibility(View.GONE);
        }

        // When this flag is false, features and offer stay GONE from the reset at the top, while
        // lvOffer and offersContainer keep whatever visibility they had from an earlier bind.
        if(showOfferDetails) {
            String deliveryMessage = "";
            if (priceInfo.getDeliveryTime() != null) {
                deliveryMessage += priceInfo.getDeliveryTime();
            }

            // INVISIBLE keeps the delivery text's space in the layout but does not draw it.
            features.setVisibility(View.INVISIBLE);
            features.setText(Html.fromHtml(deliveryMessage));

            // A null or empty offer message hides the whole offer section. Otherwise the section
            // is shown with the message parsed as HTML.
            if (priceInfo.getOfferMessageNew() != null && !priceInfo.getOfferMessageNew().equals("")) {

                offer.setVisibility(View.VISIBLE);
                lvOffer.setVisibility(View.VISIBLE);
                offersContainer.setVisibility(View.VISIBLE);
                offer.setText(Html.fromHtml(priceInfo.getOfferMessageNew()));

                // A popup-type coupon with an end URL replaces the coupon and normal offer views
                // with offerMessageWithLink. Tapping that view opens the end URL through
                // loadActivityByTypeWithAnimation.
                if(priceInfo.couponEndURL != null && priceInfo.couponType != null
                        && priceInfo.couponType.equals("popup")){
                    // The URL is copied into a final local at bind time for the anonymous
                    // listener, so later changes to priceInfo's field do not alter this listener's
                    // target.
                    final String couponEndUrl = priceInfo.couponEndURL;

                    getCouponText.setVisibility(View.GONE);
                    couponCodePrefix.setVisibility(View.GONE);
                    offer.setVisibility(View.GONE);
                    lvOffer.setVisibility(View.GONE);
                    offersContainer.setVisibility(View.GONE);
                    offerMessageWithLink.setVisibility(View.VISIBLE);
                    offerMessageWithLink.setText(Html.fromHtml(priceInfo.getOfferMessageNew()));

                    offerMessageWithLink.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            ActivityUtils.loadActivityByTypeWithAnimation(
                                    10,
                                    couponEndUrl,
                                    null,
                                    context
                            );
                        }
                    });
                }else{
                    // For other offers, LinkMovementMethod makes the links inside the HTML offer
                    // text tappable.
                    offer.setMovementMethod(LinkMovementMethod.getInstance());
                }

            } else {
                offer.setVisibility(View.GONE);
                lvOffer.setVisibility(View.GONE);
                offersContainer.setVisibility(View.GONE);
            }
        }

        // The listener is set on every bind, even when the coupon link is hidden. On tap it
        // inflates coupon_code_item with no parent and binds it through CouponCodeItemHolder,
        // using this bind's priceInfo and the display name read when bindPriceInfo ran. It then
        // shows the view in a new AlertDialog.
        getCouponText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final AlertDialog dialog = new AlertDialog.Builder(context).create();

                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View root = inflater.inflate(R.layout.coupon_code_item, null);

                CouponCodeItemHolder couponCodeHolder = new CouponCodeItemHolder(context,root, priceInfo);
                couponCodeHolder.bindCoupon(displayName);
                dialog.setView(root);
                dialog.show();

            }
        });

    }

    /**
     * Must be called before the button is tapped for goToStore to send tracking.
     */
    public void setReferrer(String referrer){
        this.referrer = referrer;
    }

    @OnClick(R.id.price_item_button)
    @Optional
    public void goToStore(){

        // Tracking runs only when productDetail, priceInfo and referrer are all set, and any
        // exception it throws is swallowed so the store still opens. The tracked price prefers the
        // store price over the total, the reverse of bindPriceInfo. For example, store 0 with
        // total 15999 tracks 15999, while store 14999 tracks 14999 whatever the total is.
        try {
            if (productDetail != null && priceInfo != null && referrer != null) {
                ClickTrackingHelper.trackStoreClick(productDetail, priceInfo, referrer);

                String listType = EventTracker.getListType(productDetail);
                String event = EventTracker.buildEventName(listType, priceInfo);
                String merchantName = priceInfo.getSourceName();
                String origin = StringUtils.getOriginParamFromUrl(priceInfo.getLandingPage());
                double price = priceInfo.getStorePrice() > 0 ? priceInfo.getStorePrice() : priceInfo.getTotalPrice();
                EventTracker.trackGoToStore(event, listType, merchantName, origin, price);

            }
        } catch (Exception e) {
        }

        // The landing page is wrapped in a tracking URL and opened through a chooser built with
        // "com.calberen". Nothing opens without a landing page.
        if(priceInfo != null && priceInfo.getLandingPage() != null) {

            // The landing page is passed through getTrackingUrl before it is parsed into the view
            // intent's URI.
            Intent storeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(ActivityUtils.getTrackingUrl(priceInfo.getLandingPage() )));
            context.startActivity(AppUtils.generateCustomChooserIntent(context, storeIntent, new String[]{
                    "com.calberen"}));
        }
    }

    /**
     * Takes effect on the next bindPriceInfo call; views already bound are not changed.
     */
    public void setShowOfferDetails(boolean showOfferDetails) {
        this.showOfferDetails = showOfferDetails;
    }
}
