/*
 * Renders one store's price offer for a product and handles the row's go-to-store, coupon, variant
 * and all-offers actions. The constructor injects the views and keeps the context and product
 * detail. setFeaturesEnabled is read during bind, while setColorCode and setSource take effect
 * only when the variant click or goToStore later run. bind resets the toggled views, then handles
 * price, stock, coupon, logo, variant, features/offer, multi-offer and cash-back in that order,
 * and later steps can override visibility set by earlier ones.
 */
package com.calberen.holder.product;

import android.app.Activity;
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
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.calberen.R;
import com.calberen.analytics.ClickTrackingHelper;
import com.calberen.analytics.EventTracker;
import com.calberen.detail.DetailKeyUtils;
import com.calberen.fragment.product.prices.AllOffersDialogFragment;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.response.page.detail.price.ProductStorePriceInfo;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.image.PicassoUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class ProductPriceItemHolder {

    @InjectView(R.id.prcItemStoreLogo)
    ImageView storeLogo;

    @InjectView(R.id.prcItemStorePrice)
    TextView offerPrice;

    @InjectView(R.id.txtVPriceItemOfferCashBack)
    TextView priceItemOfferCashBack;

    @InjectView(R.id.btn_goto_store)
    Button gotoStoreButton;

    @InjectView(R.id.txtV_price_item_store_features)
    TextView features;

    @InjectView(R.id.txtV_price_item_current_store_offer)
    TextView offer;

    @InjectView(R.id.txtV_out_of_stock)
    TextView outOfStock;

    @InjectView(R.id.txtV_get_coupon)
    TextView getCouponText;

    @InjectView(R.id.txtv_coupon_code_prefix)
    TextView couponCodePrefix;

    @InjectView(R.id.prcItemStoreOriginalPrice)
    TextView priceItemOriginalPrice;

    @InjectView(R.id.imgV_variant_color_swatch)
    ImageView variantColor;

    @InjectView(R.id.txtV_variant_color)
    TextView variantColorName;

    @InjectView(R.id.txtV_variants)
    TextView variantCount;

    @InjectView(R.id.txtV_price_item_link)
    TextView offerMessageWithLink;

    @InjectView(R.id.txtV_view_all_offers)
    TextView viewAllOffers;

    @InjectView(R.id.ll_offers_container)
    LinearLayout offersContainer;

    @InjectView(R.id.lvOffer)
    LinearLayout lvOffer;

    /**
     * Defaults to true; when false, bind skips the delivery-time and single-offer step, leaving
     * features and offer hidden from the reset at the top of bind.
     */
    boolean featuresEnabled = true;

    Context context;

    /**
     * Only read by the variant click, which forwards it as the colorCode extra; it is separate
     * from storePriceInfo.colorCode, which drives the swatch.
     */
    private String colorCode;

    /**
     * goToStore tracks the click only while this is non-null; the landing page opens either way.
     */
    public String source;

    public OverviewSpecProductDetail productDetail;
    public ProductStorePriceInfo storePriceInfo;
    private int position;

    public ProductPriceItemHolder(Context context, View view, OverviewSpecProductDetail obj) {
        ButterKnife.inject(this, view);
        this.context = context;
        this.productDetail = obj;
    }

    public void bind(final ProductStorePriceInfo storePriceInfo, int position) {
        // Final so the coupon listener can hand it to the coupon dialog; a missing product detail
        // yields an empty name.
        final String productName;
        if (productDetail != null) {
            productName = productDetail.displayName;
        } else {
            productName = "";
        }
        this.position = position;
        this.storePriceInfo = storePriceInfo;
        // A holder can be rebound to another store, so views that only some later steps show are
        // first put back to a default state.
        storeLogo.setVisibility(View.VISIBLE);
        features.setVisibility(View.GONE);
        offer.setVisibility(View.GONE);
        viewAllOffers.setVisibility(View.GONE);
        offerMessageWithLink.setVisibility(View.GONE);
        offer.setSingleLine(false);
        getCouponText.setTypeface(FontUtils.getRobotoBoldFont());
        // ORing in the underline flag keeps the existing paint flags, and repeating it on rebind
        // changes nothing because the bit is already set.
        getCouponText.setPaintFlags(getCouponText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        gotoStoreButton.setVisibility(View.VISIBLE);

        offerPrice.setVisibility(View.VISIBLE);
        // Total price wins over store price. When both are 0 the price text is cleared.
        // Double.toString turns 14999 into "14999.0" before the rupee formatting.
        if (storePriceInfo.getTotalPrice() != 0) {
            Spanned totalPriceSpan = StringUtils.displayNumberInRupeesWithoutColor(Double.valueOf(storePriceInfo.getTotalPrice()).toString());
            offerPrice.setText(totalPriceSpan);
            offerPrice.setTypeface(FontUtils.getRobotoBoldFont());

        } else if (storePriceInfo.getStorePrice() != 0) {
            Spanned totalPriceSpan = StringUtils.displayNumberInRupeesWithoutColor(Double.valueOf(storePriceInfo.getStorePrice()).toString());
            offerPrice.setText(totalPriceSpan);
            offerPrice.setTypeface(FontUtils.getRobotoBoldFont());
        } else {
            offerPrice.setText("");
        }

        if (storePriceInfo.outOfStock) {
            outOfStock.setVisibility(View.VISIBLE);
        } else {
            outOfStock.setVisibility(View.GONE);
        }

        // Coupon handling uses the first non-blank of the coupon string and the coupon code. With
        // a coupon string, the struck-through price and the coupon link appear only when store
        // price is non-zero. With only a coupon code the link always appears, and only the
        // struck-through price depends on store price.
        if (storePriceInfo.getCouponCodeStr() != null && !storePriceInfo.getCouponCodeStr().trim().equals("")) {
            if (storePriceInfo.getStorePrice() != 0) {
                Spanned total_price = StringUtils.displayNumberInRupees(Double.valueOf(storePriceInfo.getStorePrice()).toString());
                priceItemOriginalPrice.setVisibility(View.VISIBLE);
                priceItemOriginalPrice.setText(total_price);
                // With total 13999 and store price 14999, offerPrice above shows 13999 and this
                // line shows 14999 struck through.
                priceItemOriginalPrice.setPaintFlags(priceItemOriginalPrice.getPaintFlags()
                        | Paint.STRIKE_THRU_TEXT_FLAG);
                getCouponText.setVisibility(View.VISIBLE);
                couponCodePrefix.setVisibility(View.VISIBLE);
            } else {
                priceItemOriginalPrice.setVisibility(View.GONE);
                getCouponText.setVisibility(View.GONE);
                couponCodePrefix.setVisibility(View.GONE);
            }

        } else if (storePriceInfo.getCouponCode() != null && !storePriceInfo.getCouponCode().trim().equals("")) {
            getCouponText.setVisibility(View.VISIBLE);
            couponCodePrefix.setVisibility(View.VISIBLE);
            if (storePriceInfo.getStorePrice() != 0) {
                Spanned total_price = StringUtils.displayNumberInRupees(Double.valueOf(storePriceInfo.getStorePrice()).toString());
                priceItemOriginalPrice.setVisibility(View.VISIBLE);
                priceItemOriginalPrice.setText(total_price);
                priceItemOriginalPrice.setPaintFlags(priceItemOriginalPrice.getPaintFlags()
                        | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                priceItemOriginalPrice.setVisibility(View.GONE);
            }
        } else {
            priceItemOriginalPrice.setVisibility(View.GONE);
            getCouponText.setVisibility(View.GONE);
            couponCodePrefix.setVisibility(View.GONE);
        }

        if (storePriceInfo.getStoreLogo() != null) {
            PicassoUtils.getInstance().loadOptimizedImage(storeLogo, storePriceInfo.getStoreLogo());
            // FIT_CENTER scales the loaded logo to fit inside the view without cropping.
            storeLogo.setScaleType(ScaleType.FIT_CENTER);
        }

        if (storePriceInfo.isOfflineStore) {
            gotoStoreButton.setText(context.getResources().getString(R.string.store_button_buy_now));
        } else {
            gotoStoreButton.setText(context.getResources().getString(R.string.store_button_goto_store));
        }
        // The swatch needs a non-empty code that AppUtils.isValidColor accepts before
        // Color.parseColor, which throws on strings it cannot parse, turns it into a color such as
        // "#FF0000".
        if (storePriceInfo.colorCode != null && !storePriceInfo.colorCode.isEmpty() && AppUtils.isValidColor(storePriceInfo.colorCode)) {
            variantColor.setVisibility(View.VISIBLE);
            variantColor.setImageDrawable(new ColorDrawable(Color.parseColor(storePriceInfo.colorCode)));
        } else {
            variantColor.setVisibility(View.GONE);
        }
        if (storePriceInfo.colorName != null && !storePriceInfo.colorName.isEmpty()) {
            variantColorName.setVisibility(View.VISIBLE);
            variantColorName.setText(storePriceInfo.colorName);
        } else {
            variantColorName.setVisibility(View.GONE);
            variantColorName.setText("");
        }
        if (storePriceInfo.noOfVariants > 0) {
            variantCount.setVisibility(View.VISIBLE);
            variantCount.setText(storePriceInfo.noOfVariants + " Variants");
            variantCount.setPaintFlags(variantCount.getPaintFlags()
                    | Paint.UNDERLINE_TEXT_FLAG);
            // With variants the color name gets a trailing " +", e.g. "Black" becomes "Black +"
            // beside "3 Variants"; with no color name it reads just " +".
            variantColorName.setText(variantColorName.getText() + " +");

            //set on click listener for variant selection

            variantCount.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Extras fall back to 0 and 0L for the ids when there is no product detail,
                    // and colorCode comes from setColorCode rather than from the store's own code.
                    Intent intent = ActivityUtils.getIntent(107, null, null, null, context);
                    if (intent != null) {
                        intent.putExtra("productId", productDetail != null ? productDetail.productId : 0);
                        intent.putExtra("catId", productDetail != null ? productDetail.categoryId : 0L);
                        intent.putExtra("storeName", storePriceInfo.sourceName);
                        intent.putExtra("storeLogo", storePriceInfo.getStoreLogo());
                        intent.putExtra("colorCode", colorCode);
                        intent.putExtra("productDetailKey", DetailKeyUtils.getProductDetailKey(context));
                        ActivityUtils.startActivity(intent, context);
                    }
                }
            });
        } else {
            variantCount.setVisibility(View.GONE);
        }
        // Only the delivery time feeds des, which is parsed as HTML; features is then set
        // INVISIBLE, so it keeps its layout space without being drawn.
        String des = "";
        if (featuresEnabled) {
            if (storePriceInfo.getDeliveryTime() != null) {
                des = des + storePriceInfo.getDeliveryTime();
            }
            features.setVisibility(View.INVISIBLE);
            features.setText(Html.fromHtml(des));
            if (storePriceInfo.getOfferMessageNew() != null && !storePriceInfo.getOfferMessageNew().equals("")) {
                offer.setVisibility(View.VISIBLE);
                lvOffer.setVisibility(View.VISIBLE);
                offersContainer.setVisibility(View.VISIBLE);
                offer.setText(Html.fromHtml(storePriceInfo.getOfferMessageNew()));

                // For a popup coupon with an end URL, the plain offer and coupon views are hidden
                // and the same message goes into offerMessageWithLink, whose tap opens the coupon
                // URL; otherwise links inside the offer HTML become tappable through
                // LinkMovementMethod.
                if (storePriceInfo.couponEndURL != null && storePriceInfo.couponType != null && storePriceInfo.couponType.equals("popup")) {
                    final String couponEndURL = storePriceInfo.couponEndURL;
                    getCouponText.setVisibility(View.GONE);
                    couponCodePrefix.setVisibility(View.GONE);
                    offer.setVisibility(View.GONE);
                    lvOffer.setVisibility(View.GONE);
                    offersContainer.setVisibility(View.GONE);
                    offerMessageWithLink.setVisibility(View.VISIBLE);
                    offerMessageWithLink.setText(Html.fromHtml(storePriceInfo.getOfferMessageNew()));
                    offerMessageWithLink.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityUtils.loadActivityByTypeWithAnimation(10,
                                    couponEndURL, null, context);
                        }
                    });
                } else {
                    offer.setMovementMethod(LinkMovementMethod.getInstance());
                }
            } else {
                offer.setVisibility(View.GONE);
                lvOffer.setVisibility(View.GONE);
                offersContainer.setVisibility(View.GONE);
            }
        }


        // Runs after the features step and can show the offer views it hid. The first entry of
        // offersList replaces the offer text, cut to one line, and the dialog gets all entries
        // without duplicates in first-seen order, e.g. ["A","B","A"] gives A, B.
        if (storePriceInfo.isMultiOfferAvailable) {
            lvOffer.setVisibility(View.VISIBLE);
            offer.setVisibility(View.VISIBLE);
            offersContainer.setVisibility(View.VISIBLE);
            viewAllOffers.setVisibility(View.VISIBLE);
            viewAllOffers.setPaintFlags(viewAllOffers.getPaintFlags()
                    | Paint.UNDERLINE_TEXT_FLAG);
            final Set<String> offersSet = new LinkedHashSet<String>();
            if (storePriceInfo.offersList != null && storePriceInfo.offersList.size() > 0) {
                offer.setText(StringUtils.formatSpecialChars( storePriceInfo.offersList.get(0)));
                for (String obj : storePriceInfo.getOffersList()) {
                    offersSet.add(obj);
                }
            }
            offer.setSingleLine(true);
            viewAllOffers.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> offersList = new ArrayList<String>(offersSet);
                    // Casts the context to Activity, so this click needs a holder built with an
                    // Activity context.
                    AllOffersDialogFragment.newInstance(offersList).show(((Activity) context).getFragmentManager(), "");
                }
            });
        }
        if (StringUtils.isNotEmpty(storePriceInfo.getCashBackText())) {
            priceItemOfferCashBack.setText(storePriceInfo.getCashBackText());
            priceItemOfferCashBack.setVisibility(View.VISIBLE);
        } else {
            priceItemOfferCashBack.setVisibility(View.GONE);
        }

        // Attached on every bind, even when the coupon link is hidden. The dialog inflates
        // lv_coupon_code_item and lets CouponCodeItemHolder fill it with this store's coupon, the
        // tracking source and the product name captured above.
        getCouponText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.lv_coupon_code_item,
                        null);
                CouponCodeItemHolder couponItem = new CouponCodeItemHolder(context, view, storePriceInfo);
                couponItem.setTrackingSource(EventTracker.getTrackingSource(productDetail));
                couponItem.bindCoupon(productName);
                alertDialog.setView(view);
                alertDialog.show();
            }
        });
    }
    public void setSource(String source) {
        this.source = source;
    }

    public void setFeaturesEnabled(boolean featuresEnabled) {
        this.featuresEnabled = featuresEnabled;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    @Optional @OnClick(R.id.btn_goto_store)
    public void goToStore(){
        // Tracking needs product detail, store and source, and any exception in it is swallowed so
        // the store still opens. The tracked price is the store price when positive, else the
        // total, e.g. store 0 and total 14999 tracks 14999.
        if (productDetail != null && storePriceInfo != null && source != null) {
            try {
                ClickTrackingHelper.trackGoToStore(productDetail, storePriceInfo, source);
                String adId = EventTracker.getTrackingSource(productDetail);
                String lblStrComp = EventTracker.getStoreLabel(adId, storePriceInfo);
                String label = storePriceInfo.getSourceName();
                String orgin = StringUtils.getOriginParamFromUrl(storePriceInfo.getLandingPage());
                double price;
                if (storePriceInfo.getStorePrice() > 0) {
                    price = storePriceInfo.getStorePrice();
                } else {
                    price = storePriceInfo.getTotalPrice();

                }
                EventTracker.trackStoreClick(lblStrComp, adId, label, orgin, price);
            } catch (Exception e) {
            }
        }
        // The landing page is wrapped by ActivityUtils.getTrackingUrl and offered through a custom
        // chooser that leaves out this app's own package, so the link opens in another app.
        if (storePriceInfo != null && storePriceInfo.getLandingPage() != null) {
            Intent baseIntent = new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(ActivityUtils.getTrackingUrl(storePriceInfo.getLandingPage())));

            String[] excluded = {"com.calberen"};
            baseIntent = AppUtils.generateCustomChooserIntent(context, baseIntent, excluded);

            context.startActivity(baseIntent);
        }
    }
}
