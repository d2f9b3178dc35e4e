/*
 * Fills a deal detail screen from a DealDetailResponse. The constructor injects the views and sets
 * their fonts. bindData is the entry point: it first calls setupWebViews to take and configure the
 * four WebViews held by the expandable containers. It then sets the title, logs the screen and
 * runs the helpers for the hero image, offer code, prices with expiry and store, and the four HTML
 * sections, and finally decides whether the specs block is shown. applySharedElements can run
 * separately to show the image and title passed in from the previous screen.
 */
package com.calberen.holder.deal;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;

import com.calberen.R;
import com.calberen.analytics.AnalyticsTracker;
import com.calberen.analytics.EventTracker;
import com.calberen.analytics.ScreenTracker;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.holder.product.FeaturedSpecsRenderer;
import com.calberen.holder.product.KeySpecsRenderer;
import com.calberen.response.deals.DealDetailResponse;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.response.page.header.item.DealsHeaderItem;
import com.calberen.ui.DensityUtils;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.image.PicassoUtils;
import com.calberen.view.ExpandableFeaturesView;
import com.calberen.view.StrikethroughTextview;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DealDetailHolder {
    @InjectView(R.id.buy_now_cont_deals_det)
    TextView buyNowBtn;
    @InjectView(R.id.deals_detail_container)
    LinearLayout dealDetailContainer;
    @InjectView(R.id.deal_offer_cont)
    LinearLayout dealOfferCont;
    @InjectView(R.id.price_percent_deal)
    TextView dealOfferPercent;
    @InjectView(R.id.offer_price_tv_deal)
    TextView dealOfferPriceTv;
    @InjectView(R.id.deal_code_title)
    TextView dealOfferTitleTv;
    @InjectView(R.id.coupon_big)
    TextView dealOfferTv;
    @InjectView(R.id.product_name_tv_deal)
    StrikethroughTextview dealOriginalPriceTv;
    @InjectView(R.id.deal_original_price_row)
    LinearLayout dealOriginalPriceRow;
    @InjectView(R.id.deal_specs_container)
    LinearLayout dealSpecsContainer;
    @InjectView(R.id.deal_store_row)
    LinearLayout dealStoreInfoRow;
    @InjectView(R.id.webview_container)
    ExpandableFeaturesView webViewContainer;
    @InjectView(R.id.webview_terms_container)
    ExpandableFeaturesView webViewTermsContainer;
    @InjectView(R.id.webview_key_features_container)
    ExpandableFeaturesView webViewKeyContainer;
    @InjectView(R.id.webview_desc_container)
    ExpandableFeaturesView webViewDescriptionContainer;
    /**
     * Passed to KeySpecsRenderer. Index 1 also gets the click listener in bindData that opens the
     * specs screen, so the list must hold at least two views.
     */
    @InjectViews({R.id.deal_prize_more_cont, R.id.deal_prize_more_op})
    List<TextView> keySpecsRelatedViews;
    @InjectView(R.id.deal_exp_time_tv)
    TextView dealExpireTimeTv;
    @InjectView(R.id.time_expire_deal_det_new_deesign)
    LinearLayout dealExpireTimeLL;
    @InjectView(R.id.cover_deals)
    ImageView dealStoreImage;
    @InjectView(R.id.prod_hero_image)
    ImageView prodHeroImage;
    @InjectView(R.id.key_features_container)
    LinearLayout keyFeaturesContainer;
    @InjectView(R.id.features_content_container)
    LinearLayout keySpecsCont;
    @InjectView(R.id.overview_product_price_tv)
    TextView overviewProductNameTv;

    /**
     * These stay null until setupWebViews copies them out of the ExpandableFeaturesView
     * containers, so the bind helpers that load HTML depend on that call having run first.
     */
    WebView dealContentWebView;
    WebView termsWebView;
    WebView keyFeaturesWebView;
    WebView descriptionWebView;

    /**
     * Injection must come before applyTypefaces, because that method dereferences the injected
     * TextViews.
     */
    public DealDetailHolder(View itemView) {
        ButterKnife.inject(this, itemView);
        applyTypefaces();
    }

    /**
     * Sets the price row, expiry timer, store logo, discount badge and Buy Now button. priceCont
     * records whether any price text was set, and expTimeCont whether a timer or a store logo was
     * shown. dealDetailContainer is hidden only when both flags stay false, for example when both
     * prices are 0, there is no expiry date and there is no merchant logo.
     */
    private void bindDealInfo(final Context context, final DealDetailResponse response) {
        boolean priceCont = false;
        boolean expTimeCont = false;
        if (response != null) {

            if (response.dealItem != null) {
                if (response.dealItem.offerPrice > 0L) {
                    this.dealOfferPriceTv.setText(StringUtils.displayNumberInRupeesWithoutColor(String.valueOf(response.dealItem.offerPrice)));
                    priceCont = true;
                }
                // Worked cases: price 1000, offerPrice 800 and percentageOff 20 show 800 as the
                // offer and a struck-through 1000. offerPrice 0 with price 1000 leaves the offer
                // text untouched but shows the struck-through 1000, because offerPrice <= 0 passes
                // the inner test. price 1000 with offerPrice 800 and no percentageOff hides the
                // original price.
                if (response.dealItem.price > 0L || response.dealItem.offerPrice > 0L) {
                    this.dealOriginalPriceRow.setVisibility(View.VISIBLE);
                    if ((response.dealItem.percentageOff != null && response.dealItem.percentageOff > 0) || response.dealItem.offerPrice <= 0) {
                        if (0 < response.dealItem.price) {
                            this.dealOriginalPriceTv.setVisibility(View.VISIBLE);
                            this.dealOriginalPriceTv.setStrikeThroughColor(context.getResources().getColor(R.color.black_87));
                            this.dealOriginalPriceTv.setText(StringUtils.displayNumberInRupeesWithoutColor(String.valueOf(response.dealItem.price)));
                            priceCont = true;
                        } else {
                            this.dealOriginalPriceTv.setVisibility(View.GONE);
                        }
                    } else {
                        this.dealOriginalPriceTv.setVisibility(View.GONE);
                    }
                } else {
                    // INVISIBLE rather than GONE keeps the row's space in the layout.
                    this.dealOriginalPriceRow.setVisibility(View.INVISIBLE);
                }
                if (response.dealItem.expiryDate != null) {
                    // A failure inside bindExpiryTime, such as an expiry date that cannot be read,
                    // hides the timer and leaves expTimeCont false. An expired date does not
                    // throw, so it hides the timer but still sets the flag.
                    try {
                        bindExpiryTime(response.dealItem);
                        expTimeCont = true;
                    } catch (Exception e) {
                        this.dealExpireTimeLL.setVisibility(View.GONE);
                        Log.d("deal", "Unable to show timer");
                    }
                }
                // A merchant logo alone also sets expTimeCont, so the store row by itself is
                // enough to keep dealDetailContainer visible.
                if (response.dealItem.merchant != null && response.dealItem.merchant.logo != null) {
                    this.dealStoreInfoRow.setVisibility(View.VISIBLE);
                    PicassoUtils.getInstance().loadOptimizedImage(this.dealStoreImage, response.dealItem.merchant.logo);
                    expTimeCont = true;
                } else {
                    this.dealStoreInfoRow.setVisibility(View.INVISIBLE);
                }
                if (response.dealItem.getPercentageOff() != null && response.dealItem.getPercentageOff() >0) {
                    dealOfferPercent.setVisibility(View.VISIBLE);
                    // The percentage is rounded before display, so 19.6 becomes "20% Off". Values
                    // of zero or null hide the badge instead.
                    dealOfferPercent.setText(Math.round(response.dealItem.getPercentageOff()) + "% Off");
                } else {
                    dealOfferPercent.setVisibility(View.GONE);

                }
            }
        }
        // The button is shown and wired even when response or dealItem is null. The click only
        // acts when the deal has a landing page.
        this.buyNowBtn.setVisibility(View.VISIBLE);
        this.buyNowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (response.dealItem != null && response.dealItem.landingPage != null) {
                    try {
                        // The context is cast to Activity for the analytics category. Any
                        // exception from these two tracking calls is swallowed, so tracking
                        // problems never block the purchase navigation below.
                        EventTracker.trackEvent(AppUtils.getGaEventCategory((Activity) context), "Buy Now", response.dealItem.getHeaderItemTitle(), 1L);
                        AnalyticsTracker.trackEvent(AppUtils.getGaEventCategory((Activity) context), "Buy Now", response.dealItem.getHeaderItemTitle());
                    } catch (Exception ex) {
                        // tracking failures are ignored
                    }

                    String dealUrl = response.dealItem.landingPage;

                    // A non-empty coupon code is put on the system clipboard before the landing
                    // page opens.
                    if (response.dealItem.code != null && !response.dealItem.code.equalsIgnoreCase("")) {
                        ClipboardManager clipboard = (ClipboardManager)
                                context.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("text", response.dealItem.code);
                        clipboard.setPrimaryClip(clip);
                    }
                    Map<String, String> data = new HashMap<>();
                    data.put("dealURL", dealUrl);
                    data.put("dealPrice", String.valueOf(response.dealItem.price));
                    // The landing page is passed through ActivityUtils.getTrackingUrl and opened
                    // with an ACTION_VIEW intent, which leaves the choice of app to the system.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ActivityUtils.getTrackingUrl(dealUrl))));
                }
            }
        });
        if (priceCont || expTimeCont) {
            this.dealDetailContainer.setVisibility(View.VISIBLE);

        } else {
            this.dealDetailContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Prefers the overview product's large image and falls back to the deal's own large image. If
     * neither exists, the image view's visibility is left as it was. response must be non-null;
     * bindData checks this before calling.
     */
    private void bindHeroImage(DealDetailResponse
                                       response) {
        if (response.overviewProductDetail != null && response.overviewProductDetail.largeImageURL != null) {
            prodHeroImage.setVisibility(View.VISIBLE);
            PicassoUtils.getInstance().loadOptimizedImage(prodHeroImage, response.overviewProductDetail.largeImageURL, null, false);
        } else if (response.dealItem != null && response.dealItem.largeImageURL != null) {
            prodHeroImage.setVisibility(View.VISIBLE);
            PicassoUtils.getInstance().loadOptimizedImage(prodHeroImage, response.dealItem.largeImageURL, null, false);
        }

    }


    /**
     * Fills r with the part of the hero image that is on screen and reports true while its bottom
     * edge lies below the top of the window. Before injection, or after reset, the field is null
     * and the method returns true.
     */
    public boolean isHeroImageVisible() {
        if (prodHeroImage != null) {
            Rect r = new Rect();
            prodHeroImage.getGlobalVisibleRect(r);
            return r.bottom > 0;
        }
        return true;
    }

    /**
     * Chooses the expiry text from the whole days left, as computed by AppUtils. More than 30
     * shows the raw expiryDate string. 2 to 30 shows "Expires in N days", for example "Expires in
     * 5 days". Exactly 1 uses the singular "day", 0 shows "Expires today", and a negative value
     * hides the timer. Parsing errors propagate to the catch in bindDealInfo.
     */
    private void bindExpiryTime(DealsHeaderItem dealItem) {
        Calendar c = Calendar.getInstance();
        long daysLeft = AppUtils.getDifferenceInDays(AppUtils.getExpiryDate(dealItem.expiryDate));
        if (daysLeft > 30) {
            dealExpireTimeTv.setText(dealItem.expiryDate);
            dealExpireTimeLL.setVisibility(View.VISIBLE);
        } else if (daysLeft > 0) {
            StringBuilder sb = new StringBuilder();
            if (daysLeft > 1) {
                sb.append("Expires in ");
                sb.append(daysLeft);
                sb.append(" days");
            } else {
                sb.append("Expires in ");
                sb.append(daysLeft);
                sb.append(" day");
            }
            dealExpireTimeTv.setText(sb.toString());
            dealExpireTimeLL.setVisibility(View.VISIBLE);
        } else if (daysLeft == 0) {
            StringBuilder sb = new StringBuilder();
            sb.append("Expires today");
            dealExpireTimeTv.setText(sb.toString());
            dealExpireTimeLL.setVisibility(View.VISIBLE);
        } else if (daysLeft < 0) {
            dealExpireTimeLL.setVisibility(View.GONE);
        }

    }

    /**
     * Only the seven text views listed here get a custom font. Every other view keeps the typeface
     * from the layout.
     */
    private void applyTypefaces() {

        this.overviewProductNameTv.setTypeface(FontUtils.getRobotoRegularFont());
        this.dealExpireTimeTv.setTypeface(FontUtils.getRobotoBoldFont());
        this.dealOfferTitleTv.setTypeface(FontUtils.getRobotoMediumFont());
        this.dealOfferTv.setTypeface(FontUtils.getRobotoRegularFont());
        this.dealOfferPriceTv.setTypeface(FontUtils.getRobotoBoldFont());
        this.dealOriginalPriceTv.setTypeface(FontUtils.getRobotoBoldFont());
        this.dealOfferPercent.setTypeface(FontUtils.getRobotoRegularFont());

    }

    /**
     * Takes the WebView from each of the four ExpandableFeaturesView containers and gives all four
     * the same setup: a WebChromeClient, JavaScript on, a default font size of 14 and a
     * WebViewClient that sends links outside the app. bindData calls this on every bind, so the
     * clients and settings are replaced each time.
     */
    public void setupWebViews(Context context) {
        this.descriptionWebView = webViewDescriptionContainer.getDescWebview();
        this.termsWebView = webViewTermsContainer.getDescWebview();
        this.dealContentWebView = webViewContainer.getDescWebview();
        this.keyFeaturesWebView = webViewKeyContainer.getDescWebview();

    /* Webview for deal content*/
        //it enables javascript and setClient
        dealContentWebView.setWebChromeClient(new WebChromeClient());
        dealContentWebView.getSettings().setJavaScriptEnabled(true);
        dealContentWebView.getSettings().setDefaultFontSize(14);


        // Returning true after firing ACTION_VIEW means a tapped link never loads inside this
        // small embedded view; the system opens it in another app. onPageFinished only defers to
        // the default behaviour.
        dealContentWebView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.getContext().startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }
        });

    /* Webview for deal term and conditions*/
        //it enables javascript and setClient
        termsWebView.setWebChromeClient(new WebChromeClient());
        termsWebView.getSettings().setJavaScriptEnabled(true);
        termsWebView.getSettings().setDefaultFontSize(14);


        // Same link handling as the deal content WebView: each navigation is handed to an external
        // ACTION_VIEW intent.
        termsWebView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.getContext().startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }
        });
   /* Webview for deal key features*/
        //it enables javascript and setClient
        keyFeaturesWebView.setWebChromeClient(new WebChromeClient());
        keyFeaturesWebView.getSettings().setJavaScriptEnabled(true);
        keyFeaturesWebView.getSettings().setDefaultFontSize(14);

        // Key features links are also opened outside the app rather than in the embedded view.
        keyFeaturesWebView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.getContext().startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }
        });

        /* Webview for deal description*/
        //it enables javascript and setClient
        descriptionWebView.setWebChromeClient(new WebChromeClient());
        descriptionWebView.getSettings().setJavaScriptEnabled(true);
        descriptionWebView.getSettings().setDefaultFontSize(14);

        // Description links follow the same rule as the other three WebViews.
        descriptionWebView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.getContext().startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }
        });

    }

    /**
     * Shows the code box only for a non-empty code. equalsIgnoreCase with "" is true only for the
     * empty string, so a code of spaces is still shown.
     */
    private void bindOfferCode(DealDetailResponse
                                       response) {
        if (response != null && response.dealItem != null && response.dealItem.code != null && !response.dealItem.code.equalsIgnoreCase("")) {
            dealOfferCont.setVisibility(View.VISIBLE);
            dealOfferTv.setVisibility(View.VISIBLE);
            dealOfferTv.setText(response.dealItem.code);
        } else {
            dealOfferCont.setVisibility(View.GONE);
            dealOfferTv.setVisibility(View.GONE);

        }

    }

    /**
     * Each rewrite of dealContent is written back into response.dealItem through its setters
     * before loading, so the response object holds the altered HTML afterwards. The inflater
     * parameter is not read here.
     */
    private void bindDealContent(LayoutInflater inflater, DealDetailResponse response) {

        // Content that is only the escaped line break "&lt;br&gt;" counts as empty and hides the
        // section.
        if (response != null && response.dealItem != null && response.dealItem.dealContent != null && !response.dealItem.dealContent.equalsIgnoreCase("&lt;br&gt;")) {
            webViewContainer.setVisibility(View.VISIBLE);
            //use regex to remove hardcoded width and height
            response.dealItem.setDealContent(response.dealItem.dealContent.replaceAll("width=\"\\d+", "width = \"100%\""));
            // Only the attribute name, its opening quote and the digits are matched, so the
            // original closing quote is kept. For example, height="200" becomes height = "auto".
            response.dealItem.setDealContent(response.dealItem.dealContent.replaceAll("height=\"\\d+", "height = \"auto"));
            response.dealItem.setDealContent(StringUtils.getColoredText(response.dealItem.dealContent, "#a2a2a2"));
            // The content arrives entity-escaped, as the "&lt;br&gt;" check shows.
            // fromHtml(...).toString() turns it back into markup for the WebView, and any tags
            // that were not escaped are dropped at this step. getWebUrl is the base for relative
            // links.
            dealContentWebView.loadDataWithBaseURL(response.dealItem.getWebUrl(), Html.fromHtml(response.dealItem.getDealContent()).toString(), "text/html", "UTF-8", "");
        } else {
            webViewContainer.setVisibility(View.GONE);

        }
    }

    /**
     * Follows the same steps as bindDealContent for the terms text: an empty check against the
     * escaped break, rewriting widths and heights, grey colouring, unescaping through
     * Html.fromHtml, and loading into termsWebView with getWebUrl as the base.
     */
    private void bindTerms(LayoutInflater inflater, DealDetailResponse
            response) {

        if (response != null && response.dealItem != null && response.dealItem.dealTerms != null && !response.dealItem.dealTerms.equalsIgnoreCase("&lt;br&gt;")) {
            webViewTermsContainer.setVisibility(View.VISIBLE);
            //use regex to remove hardcoded width and height
            response.dealItem.setDealTerms(response.dealItem.dealTerms.replaceAll("width=\"\\d+", "width = \"100%\""));
            response.dealItem.setDealTerms(response.dealItem.dealTerms.replaceAll("height=\"\\d+", "height = \"auto"));
            response.dealItem.setDealTerms(StringUtils.getColoredText(response.dealItem.dealTerms, "#a2a2a2"));
            termsWebView.loadDataWithBaseURL(response.dealItem.getWebUrl(), Html.fromHtml(response.dealItem.getDealTerms()).toString(), "text/html", "UTF-8", "");

        } else {
            webViewTermsContainer.setVisibility(View.GONE);

        }
    }

    /**
     * Applies the deal content steps to dealKeyFeatures and loads the result into
     * keyFeaturesWebView. Rewrites are saved back into the deal item.
     */
    private void bindKeyFeatures(LayoutInflater inflater, DealDetailResponse response) {

        if (response != null && response.dealItem != null && response.dealItem.dealKeyFeatures != null && !response.dealItem.dealKeyFeatures.equalsIgnoreCase("&lt;br&gt;")) {
            webViewKeyContainer.setVisibility(View.VISIBLE);
            //use regex to remove hardcoded width and height
            response.dealItem.setDealKeyFeatures(response.dealItem.dealKeyFeatures.replaceAll("width=\"\\d+", "width = \"100%\""));
            response.dealItem.setDealKeyFeatures(response.dealItem.dealKeyFeatures.replaceAll("height=\"\\d+", "height = \"auto"));
            response.dealItem.setDealKeyFeatures(StringUtils.getColoredText(response.dealItem.dealKeyFeatures, "#a2a2a2"));
            keyFeaturesWebView.loadDataWithBaseURL(response.dealItem.getWebUrl(), Html.fromHtml(response.dealItem.getDealKeyFeatures()).toString(), "text/html", "UTF-8", "");

        } else {
            webViewKeyContainer.setVisibility(View.GONE);

        }
    }

    /**
     * Applies the deal content steps to dealDescription and loads the result into
     * descriptionWebView. Null or a lone escaped break hides the section.
     */
    private void bindDescription(LayoutInflater inflater, DealDetailResponse response) {
        if (response != null && response.dealItem != null && response.dealItem.dealDescription != null && !response.dealItem.dealDescription.equalsIgnoreCase("&lt;br&gt;")) {
            webViewDescriptionContainer.setVisibility(View.VISIBLE);

            //use regex to remove hardcoded width and height
            response.dealItem.setDealDescription(response.dealItem.dealDescription.replaceAll("width=\"\\d+", "width = \"100%\""));
            response.dealItem.setDealDescription(response.dealItem.dealDescription.replaceAll("height=\"\\d+", "height = \"auto"));
            response.dealItem.setDealDescription(StringUtils.getColoredText(response.dealItem.dealDescription, "#a2a2a2"));
            descriptionWebView.loadDataWithBaseURL(response.dealItem.getWebUrl(), Html.fromHtml(response.dealItem.getDealDescription()).toString(), "text/html", "UTF-8", "");

        } else {
            webViewDescriptionContainer.setVisibility(View.GONE);

        }
    }

    /**
     * Works only when the context is an NMobFragmentActivity whose shared element map holds a
     * DealsHeaderItem under "deal". The optional "image" entry is cast to Drawable and shown at
     * once.
     */
    public void applySharedElements(Context context) {
        if (context instanceof NMobFragmentActivity) {
            NMobFragmentActivity activity = (NMobFragmentActivity) context;
            if (activity.getSharedElementData().get("deal") != null) {
                if (activity.getSharedElementData().get("deal") instanceof DealsHeaderItem) {
                    DealsHeaderItem deal = (DealsHeaderItem) activity.getSharedElementData().get("deal");
                    Drawable drawable = (Drawable) activity.getSharedElementData().get("image");
                    if (drawable != null)
                        prodHeroImage.setImageDrawable(drawable);
                    // setTransitionName exists only from Lollipop on, so older devices skip naming
                    // the image for the shared element transition.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        prodHeroImage.setTransitionName("image");
                    }
                    overviewProductNameTv.setText(deal.headerItemTitle);
                }
            }
        }
    }

    /**
     * The whole screen is bound only when response has an overview product or a deal item.
     * Otherwise the WebViews are set up and nothing else changes.
     */
    public void bindData(final Context context, ViewGroup container, final DealDetailResponse
            response) {
        // This must run before the bind helpers below, because they load HTML into the WebView
        // fields it assigns.
        setupWebViews(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        if (response != null && (response.overviewProductDetail != null || response.dealItem != null)) {
            OverviewSpecProductDetail prod = response.overviewProductDetail;
            // The deal's own title takes precedence. The product display name is used only when
            // the deal has no title.
            if (response.dealItem != null && response.dealItem.headerItemTitle != null) {
                overviewProductNameTv.setText(response.dealItem.headerItemTitle);
            } else if (prod != null && prod.getNameToDisplay() != null) {
                this.overviewProductNameTv.setText(prod.getNameToDisplay());
            }
            ((NMobFragmentActivity) context).logScreen("Deals Detail Activity:" + overviewProductNameTv.getText());
            ScreenTracker.trackEvent("Deals Detail Activity", overviewProductNameTv.getText() != null ? overviewProductNameTv.getText().toString() : null, null, 0L);
            bindHeroImage(response);
            bindOfferCode(response);
            bindDealInfo(context, response);
            bindDealContent(inflater, response);
            bindTerms(inflater, response);
            bindKeyFeatures(inflater, response);
            bindDescription(inflater, response);

            new KeySpecsRenderer(response.keySpecItems, context, keySpecsRelatedViews, keyFeaturesContainer).renderKeySpecs(inflater, container);
            // Index 1 of keySpecsRelatedViews opens the product specs screen with type 3 for the
            // overview product's endPoint. Nothing happens without an endPoint, and failures
            // during navigation are only logged.
            this.keySpecsRelatedViews.get(1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        if (response != null && response.overviewProductDetail != null && response.overviewProductDetail.endPoint != null) {
                            ActivityUtils.loadActivityByTypeWithAnimation(3, response.overviewProductDetail.endPoint, "Specs", context);
                        }
                    } catch (Exception ex) {
                        Log.d("tabChange", "Unable to switch tab");
                    }
                }
            });

            new FeaturedSpecsRenderer(context, prod, keySpecsCont).renderFeaturedSpecs(inflater, container);

            // The specs block is hidden when keyFeaturesContainer has fewer than two children and
            // keySpecsCont is not visible. For example, with 3 children the block shows and child
            // 1 gets 16dp padding on every side but the bottom.
            if (keyFeaturesContainer.getChildCount() < 2 && keySpecsCont.getVisibility() != View.VISIBLE) {
                this.dealSpecsContainer.setVisibility(View.GONE);
            } else {
                if (keyFeaturesContainer.getChildCount() >= 2) {
                    int padding = (int) DensityUtils.convertDpToPixel(16.0F, context);
                    keyFeaturesContainer.getChildAt(1).setPadding(padding, padding, padding, 0);
                }
                this.dealSpecsContainer.setVisibility(View.VISIBLE);
            }


        }
    }

}
