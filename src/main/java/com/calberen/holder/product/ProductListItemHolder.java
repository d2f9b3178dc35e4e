/*
 * Shows one product in a RecyclerView list row and keeps the row's views in step with the product
 * bound last. The constructor injects the optional views, sets fonts and widens the hit area of
 * the two compare checkboxes. Callers set display flags through the setters and then call bind or
 * bindWithCampaignView. That call resets views a recycled row may carry over, then fills price,
 * spec score, rank, compare, counts, favourites, spec options, divider and campaign area.
 * createTransitionOptions prepares a shared-element transition for the row image, and optionsMenu
 * and campaignHolder keep the helpers made by the latest bind.
 */
package com.calberen.holder.product;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.Optional;

import com.calberen.NmobApplication;
import com.calberen.R;
import com.calberen.analytics.AnalyticsTracker;
import com.calberen.analytics.EventTracker;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.holder.campaign.CampaignHolder;
import com.calberen.holder.compare.CheckBoxCompareHolder;
import com.calberen.holder.favourites.FavouriteButton;
import com.calberen.response.page.campaign.CampaignData;
import com.calberen.response.page.detail.comp.CampaignSpecProductDetail;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.response.page.detail.price.ProductStorePriceInfo;
import com.calberen.response.page.detail.spec.SpecGroup;
import com.calberen.response.page.detail.spec.SpecGroupOption;
import com.calberen.service.TransitionExtras;
import com.calberen.ui.DensityUtils;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.AppCollectionUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.SetSpecsColor;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.campaign.CampaignUtils;
import com.calberen.utils.image.PicassoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The RecyclerView reuses holders for different products, so each bind must set or reset every
 * view it may have changed before.
 */
public class ProductListItemHolder extends RecyclerView.ViewHolder {

    /**
     * Padding added on each side of the compare checkboxes' hit rectangles. It is computed once,
     * when the class loads, from 20 dp via DensityUtils and NmobApplication.appContext.
     */
    private static final int touchPadding = (int) DensityUtils.dpToPx(20.0f, NmobApplication.appContext);
    private boolean enabledFlag = false;

    /**
     * Set near the end of a bind for a product whose campaign type CampaignUtils can build a
     * holder for. Other binds leave it unchanged.
     */
    private CampaignHolder campaignHolder = null;
    /**
     * Declared again with the inherited name, so inside this class it hides the ViewHolder's
     * itemView. The constructor stores the row view here, and the campaign code falls back to it.
     */
    private View itemView = null;
    /**
     * When false, featured spec options always use the inflated list style, even when every option
     * has a score.
     */
    boolean specOptionsEnabled = true;

    /**
     * Every injected view is optional and is null when the row layout lacks its id. Only some uses
     * below check for null. The rest, such as name, specScore and both compare checkboxes, must
     * exist in every layout this holder is built with.
     */
    @Optional @InjectView(R.id.imageView)
    ImageView imageView;

    @Optional @InjectView(R.id.name)
    TextView name;

    @Optional @InjectView(R.id.price)
    TextView price;

    @Optional @InjectView(R.id.alt_cb_compare)
    CheckBox altCbCompare;

    @Optional @InjectView(R.id.cb_compare)
    CheckBox cbCompare;

    @Optional @InjectView(R.id.product_os)
    TextView productOs;

    @Optional @InjectView(R.id.linearLayout_specs_container)
    LinearLayout linearLayoutSpecsContainer;

    @Optional @InjectView(R.id.spec_score_linear_layout)
    LinearLayout specScoreLinearLayout;

    @Optional @InjectView(R.id.spec_score_hundred_sign)
    TextView specScoreHundredText;

    @Optional @InjectView(R.id.spec_score)
    TextView specScore;

    @Optional @InjectView(R.id.tv_rank)
    TextView Rank;

    @Optional @InjectView(R.id.tv_rank_spacer)
    TextView rankSpacer;

    @Optional @InjectView(R.id.tv_views)
    TextView textViewViews;

    @Optional
    @InjectView(R.id.iv_options)
    public ImageView imageViewOptions;

    @Optional
    @InjectView(R.id.ll_spec_score)
    public LinearLayout llSpecScore;

    @Optional
    @InjectView(R.id.price_prefix)
    public TextView pricePrefix;

    @Optional
    @InjectView(R.id.price_suffix)
    public TextView priceSuffix;

    @Optional
    @InjectView(R.id.imageview_divider)
    View customDivider;

    @Optional @InjectView(R.id.sponsored_text)
    TextView sponsoredText;

    @Optional @InjectView(R.id.llCampaignBtn)
    LinearLayout campaignBtn;

    @Optional @InjectView(R.id.llCampaignContainer)
    LinearLayout campaignContainer;

    @Optional @InjectView(R.id.llCampaignViewParent)
    LinearLayout campaignViewParent;

    @Optional @InjectView(R.id.llViewParent)
    LinearLayout viewsParent;

    @Optional @InjectView(R.id.btn_buy_now)
    TextView btnBuyNow;

    @Optional @InjectView(R.id.llBtnBuyNowCnt)
    LinearLayout btnBuyNowCont;

    @Optional @InjectView(R.id.buy_btn_arrow)
    ImageView buyNowBtnArrow;

    @Optional @InjectView(R.id.tv_coupon_code)
    TextView tvCouponCode;

    /**
     * Replaced by the injected four-entry list. bind indexes slots 0 to 3 of this list and of the
     * two below directly, so all three need four entries.
     */
    @Optional @InjectViews({R.id.spec_option_0, R.id.spec_option_1, R.id.spec_option_2, R.id.spec_option_3})
    List<TextView> specOptions = new ArrayList<>();

    @Optional @InjectViews({R.id.spec_option_progress_0, R.id.spec_option_progress_1, R.id.spec_option_progress_2, R.id.spec_option_progress_3})
    List<ProgressBar> specOptionsScore = new ArrayList<>();

    @Optional @InjectViews({R.id.spec_option_image_0, R.id.spec_option_image_1, R.id.spec_option_image_2, R.id.spec_option_image_3})
    List<ImageView> specOptionsImage = new ArrayList<>();

    /**
     * Created on each bind while showOptions is set, and unregistered at the start of the next
     * bind.
     */
    private FavouriteButton optionsMenu;

    /**
     * Display flags read only by bind. A change through the setters takes effect at the next bind
     * and does not update views already bound.
     */
    public boolean showCompare = true;
    public boolean showRank = false;
    public boolean showOptions = true;
    public boolean showViews = false;
    public boolean showOptionsIcon = false;
    private boolean showDivider = false;
    public String sourceKey;
    public String sourceType;
	private boolean showSpecScore=true;

    /**
     * Shown as "#" followed by the value, so 3 becomes "#3". It is set together with showRank by
     * setRank.
     */
    int rankValue = 0;

    /**
     * Caps the rows of the inflated spec list only. The score-bar layout is fixed at four slots.
     */
    private int  maxSpecOptions = 4;

    /**
     * sourceKey and sourceType are kept for the CheckBoxCompareHolder built on each bind.
     */
    public ProductListItemHolder(View view , String sourceKey,String sourceType) {
        super(view);
        // Must come first, because applyTypefaces and addTouchDelegate read the fields this fills.
        ButterKnife.inject(this, view);
        itemView = view;
        this.sourceKey = sourceKey;
        this.sourceType = sourceType;
        applyTypefaces();
        // A parent holds a single TouchDelegate. If both checkboxes share a parent, the delegate
        // posted last is the one that stays.
        addTouchDelegate(altCbCompare);
        addTouchDelegate(cbCompare);
    }

    /**
     * Sets fonts once per holder rather than once per bind. Price prefix, price suffix and the buy
     * button are checked for null; the other views are used directly.
     */
    private void applyTypefaces() {
        if(pricePrefix != null) {
            pricePrefix.setTypeface(FontUtils.getRobotoRegularFont());
        }
        if(priceSuffix != null) {
            priceSuffix.setTypeface(FontUtils.getRobotoRegularFont());
        }
        specScore.setTypeface(FontUtils.getRobotoBoldFont());
        // OR-ing in UNDERLINE_TEXT_FLAG keeps the existing paint flags and adds the underline.
        specScore.setPaintFlags(specScore.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        specScoreHundredText.setTypeface(FontUtils.getRobotoMediumFont());
        name.setTypeface(FontUtils.getRobotoRegularFont());
        price.setTypeface(FontUtils.getRobotoBoldFont());
        textViewViews.setTypeface(FontUtils.getRobotoMediumFont());

        /**
         * spec option text views
         */
        for(TextView textView : specOptions) {
            textView.setTypeface(FontUtils.getRobotoBoldFont());
        }

        cbCompare.setTypeface(FontUtils.getRobotoRegularFont());
        altCbCompare.setTypeface(FontUtils.getRobotoRegularFont());
        if(btnBuyNow != null) {
            btnBuyNow.setTypeface(FontUtils.getRobotoBoldFont());
        }
    }


    /**
     * This method is used to add touch delegate to checkbox. This eases up selection
     * of checkbox, because the touch area is extended by touchPadding on all four sides
     */
    private void addTouchDelegate(final View view) {
        // Without a parent there is no view to host the delegate, so nothing is done.
        if(view != null && view.getParent() != null) {
            final View parent = (View) view.getParent();
            // Posted to the parent so the rectangle is read on a later pass of the message queue
            // rather than during construction.
            parent.post(new Runnable() {
                @Override public void run() {
                    final Rect rect = new Rect();
                    // The hit rect is in the parent's coordinates. With padding 40 px, a box at
                    // left 100, top 50, right 148, bottom 98 grows to 60, 10, 188, 138.
                    view.getHitRect(rect);
                    rect.top -= touchPadding;
                    rect.bottom += touchPadding;
                    rect.left -= touchPadding;
                    rect.right += touchPadding;
                    // Touches inside the enlarged rect are forwarded to the checkbox.
                    parent.setTouchDelegate(new TouchDelegate(rect, view));
                }
            });
        }
    }



    /**
     * Creates shared elements transition options
     */
    public Bundle createTransitionOptions(NMobFragmentActivity fragmentActivity, OverviewSpecProductDetail productDetail) {
        // Returns null below Lollipop, for a null productDetail, or when isMaterialDesignReady is
        // false. Only otherwise are extras stored and options built.
        if(!AppUtils.isLolipopAndAbove() || productDetail == null ||
                (productDetail != null && !productDetail.isMaterialDesignReady)) {
            return null;
        }
        // Stores the current drawable and the product under the keys "image" and "product_header"
        // in the activity's TransitionExtras.
        TransitionExtras transitionExtras = fragmentActivity.getTransitionExtras();
        transitionExtras.put("image",imageView.getDrawable());
        transitionExtras.put("product_header",productDetail);
        // The spec score block is hidden before the transition and made visible again by the
        // runnable handed to postRunnable. That runnable rechecks the field for null before using
        // it.
        llSpecScore.setVisibility(View.INVISIBLE);
        fragmentActivity.postRunnable(new Runnable() {
            @Override
            public void run() {
                if(llSpecScore != null) {
                    llSpecScore.setVisibility(View.VISIBLE);
                }
            }
        });
        // Pairs imageView with the shared-element name "image". The receiving view must use the
        // same transition name for the element to match.
        return ActivityOptionsCompat.makeSceneTransitionAnimation(fragmentActivity,
                imageView, "image").toBundle();
    }

    /**
     * Same as bindWithCampaignView with no campaign view, so a campaign product builds its own
     * view from its campaign data.
     */
    public void bind(Context context, OverviewSpecProductDetail overviewSpecProductDetail,
                     boolean isClickCount) {
        bindWithCampaignView(context,overviewSpecProductDetail,isClickCount,null);
    }

    /**
     * Resets the row, then fills every part of it from overviewSpecProductDetail. A given
     * campaignItemView goes into the campaign area instead of a view built from campaign data. A
     * null product skips everything after the unregister, so the row keeps showing its previous
     * content.
     */
    public void bindWithCampaignView(final Context context, final OverviewSpecProductDetail overviewSpecProductDetail,
                     boolean isClickCount, final View campaignItemView) {

        // Releases the previous bind's FavouriteButton before a new one may be created below.
        if(optionsMenu != null) {
            optionsMenu.unregister();
        }

        if(overviewSpecProductDetail != null) {

            //Image
            if(StringUtils.isNotEmpty(overviewSpecProductDetail.largeImageURL)){
                PicassoUtils.getInstance().loadOptimizedImage(imageView, overviewSpecProductDetail.largeImageURL);
            }else if(StringUtils.isNotEmpty(overviewSpecProductDetail.mediumImageURL)){
                PicassoUtils.getInstance().loadOptimizedImage(imageView, overviewSpecProductDetail.mediumImageURL);
            }else if(StringUtils.isNotEmpty(overviewSpecProductDetail.thumbImageURL)){
                PicassoUtils.getInstance().loadOptimizedImage(imageView, overviewSpecProductDetail.thumbImageURL);
            }else {
                PicassoUtils.getInstance().loadOptimizedImage(imageView, null);
            }

            // Reset sponsored text tag
            if(sponsoredText != null) {
                sponsoredText.setVisibility(View.INVISIBLE);
            }

            //Reset campaign button view
            if(campaignBtn != null) {
                campaignBtn.setVisibility(View.GONE);
            }

            if(campaignContainer != null) {
                campaignContainer.setVisibility(View.GONE);
                // Drops any campaign view added by an earlier bind.
                campaignViewParent.removeAllViews();
            }

            //Spec score related ui resetted
            specScoreLinearLayout.setVisibility(View.GONE);
            linearLayoutSpecsContainer.setVisibility(View.GONE);

            //Image
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

            //Name
            if(overviewSpecProductDetail.displayName != null) {
                name.setText(overviewSpecProductDetail.getNameToDisplay());
                name.setVisibility(View.VISIBLE);
            } else {
                name.setVisibility(View.GONE);
            }

            //Price
            if(price != null) {
                pricePrefix.setVisibility(View.GONE);
                if(priceSuffix != null) {
                    priceSuffix.setVisibility(View.GONE);
                }
                if(btnBuyNow != null) {
                    btnBuyNow.setVisibility(View.GONE);
                }
                if(buyNowBtnArrow != null) {
                    buyNowBtnArrow.setVisibility(View.GONE);
                }
                if(tvCouponCode != null) {
                    tvCouponCode.setVisibility(View.GONE);
                }
                Spanned prodPriceSpanned;
                // Chooses the price from the app price status. A price of 0 counts as missing and
                // shows "N/A", as does an empty or unknown status.
                if(StringUtils.isNotEmpty(overviewSpecProductDetail.getAppPriceStatus())){
                    switch (overviewSpecProductDetail.getAppPriceStatus()){
                        // Upcoming and rumoured products show only the expected price;
                        // expectedPrice 15999 is passed on as the string "15999".
                        case "upcoming":
                        case "rumoured":
                            if(overviewSpecProductDetail.expectedPrice != 0){
                                prodPriceSpanned = StringUtils.displayNumberInRupeesOnly(
                                        String.valueOf(overviewSpecProductDetail.expectedPrice));
                                price.setText(prodPriceSpanned);
                            }else {
                                price.setText(StringUtils.displayStringInRupeesWithoutColor("N/A"));
                            }
                            break;
                        // Falls back from the discontinued price to the expected price.
                        // discontinuedPrice 0 with expectedPrice 15999 shows 15999.
                        case "outOfStock":
                            if(overviewSpecProductDetail.discontinuedPrice != 0){
                                prodPriceSpanned = StringUtils.displayNumberInRupeesOnly(
                                        String.valueOf(overviewSpecProductDetail.discontinuedPrice));
                                price.setText(prodPriceSpanned);
                            }else if(overviewSpecProductDetail.expectedPrice != 0){
                                prodPriceSpanned = StringUtils.displayNumberInRupeesOnly(
                                        String.valueOf(overviewSpecProductDetail.expectedPrice));
                                price.setText(prodPriceSpanned);
                            }else {
                                price.setText(StringUtils.displayStringInRupeesWithoutColor("N/A"));
                            }
                            break;
                        // Uses only the discontinued price, with no fallback.
                        case "discontinued":
                            if(overviewSpecProductDetail.discontinuedPrice != 0){
                                prodPriceSpanned = StringUtils.displayNumberInRupeesOnly(
                                        String.valueOf(overviewSpecProductDetail.discontinuedPrice));
                                price.setText(prodPriceSpanned);
                            }else {
                                price.setText(StringUtils.displayStringInRupeesWithoutColor("N/A"));
                            }
                            break;
                        // The buy button can appear only in this case. It needs a non-zero latest
                        // price, both buy views present, a non-empty price list and a first entry
                        // with a source name.
                        case "available":
                            if(overviewSpecProductDetail.latestPrice!= 0){
                                prodPriceSpanned = StringUtils.displayNumberInRupeesOnly(
                                        String.valueOf(overviewSpecProductDetail.latestPrice));
                                price.setText(prodPriceSpanned);
                                if(btnBuyNowCont != null && btnBuyNow!= null &&
                                        AppCollectionUtils.isNotEmpty(overviewSpecProductDetail.getPriceList())){
                                    // Only the first store in the price list drives the button,
                                    // the coupon and the redirect.
                                    final ProductStorePriceInfo storePriceInfo= overviewSpecProductDetail.getPriceList().get(0);
                                    if(storePriceInfo != null &&
                                        StringUtils.isNotEmpty(storePriceInfo.getSourceName())) {
                                                btnBuyNow.setVisibility(View.VISIBLE);
                                                if(buyNowBtnArrow != null) {
                                                    buyNowBtnArrow.setVisibility(View.VISIBLE);
                                                }
                                                // The coupon line is shown only when that store has
                                                // a coupon code.
                                                if (tvCouponCode != null && StringUtils.isNotEmpty(storePriceInfo.getCouponCode())) {
                                                    tvCouponCode.setVisibility(View.VISIBLE);
                                                    tvCouponCode.setText(StringUtils.displayCouponCodeText(storePriceInfo.getCouponCode()));
                                                }
                                                btnBuyNow.setText(StringUtils.displayBuyFromText(storePriceInfo.getSourceName()));
                                                // The listener goes on the container and is replaced
                                                // on each such bind, so it captures the product and
                                                // store of the current bind.
                                                btnBuyNowCont.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        // With no landing page the click does nothing.
                                                        // Otherwise the analytics calls run first and then
                                                        // the store page opens in the web activity.
                                                        if (storePriceInfo != null && storePriceInfo.getLandingPage() != null) {
                                                            // Every analytics call sits inside the try. Any
                                                            // exception there, including a ClassCastException
                                                            // when context is not an Activity, is swallowed, and
                                                            // the redirect after the catch still runs.
                                                            try{
                                                            StringBuilder builder = new StringBuilder();
                                                            // The label is name:productId:categoryId:storeName,
                                                            // for example "Phone X:123:7:Store".
                                                            builder.append(overviewSpecProductDetail.getNameToDisplay())
                                                                    .append(":").append(overviewSpecProductDetail.getProductId())
                                                                    .append(":").append(overviewSpecProductDetail.categoryId)
                                                                    .append(":").append(storePriceInfo.getSourceName());
                                                            String label = builder.toString();
                                                            EventTracker.trackEvent(AppUtils.getGaEventCategory((Activity) context),
                                                                    "GTS - Listing", label, 1L);
                                                            AnalyticsTracker.trackEvent(AppUtils.getGaEventCategory((Activity) context),
                                                                    "GTS - Listing", label);
                                                                // keys
                                                                String productKey = EventTracker.buildProductKey(overviewSpecProductDetail);
                                                                // This local sourceKey hides the holder's sourceKey
                                                                // field for the rest of the block.
                                                                String sourceKey = EventTracker.buildSourceKey(productKey, storePriceInfo);
                                                                String sourceName = storePriceInfo.getSourceName();
                                                                String originCode = StringUtils.getOriginParamFromUrl(storePriceInfo.getLandingPage());
                                                                // The store price is used when positive; 0 or below
                                                                // falls back to the total price.
                                                                double storePrice = storePriceInfo.getStorePrice() > 0 ? storePriceInfo.getStorePrice() : storePriceInfo.getTotalPrice();
                                                                // track purchase event
                                                                EventTracker.trackPurchase(sourceKey, productKey, sourceName, originCode, storePrice);
                                                            } catch (Exception e) {

                                                            }
                                                            //Store Redirection
                                                            ActivityUtils.startWebActivity(context,
                                                                    ActivityUtils.getTrackingUrl(storePriceInfo.getLandingPage()),
                                                                    null, null);
                                                        }
                                                    }
                                                });
                                            }
                                }
                            }else {
                                price.setText(StringUtils.displayStringInRupeesWithoutColor("N/A"));
                            }
                            break; default:
                            price.setText(StringUtils.displayStringInRupeesWithoutColor("N/A"));
                            break;
                    }
                }else {
                    price.setText(StringUtils.displayStringInRupeesWithoutColor("N/A"));
                }

                // The suffix is shown only when the product has app price text, after passing it
                // through formatSpecialChars.
                if(StringUtils.isNotEmpty(overviewSpecProductDetail.getAppPriceText())) {
                    priceSuffix.setVisibility(View.VISIBLE);
                    priceSuffix.setText(StringUtils.formatSpecialChars(overviewSpecProductDetail.getAppPriceText()));

                }
            }

            // With spec score shown, the block gets a background colour chosen from the score and
            // becomes visible. Otherwise the name is held to one line.
            if(showSpecScore){
                //specScore background colour
                llSpecScore.setBackgroundColor(SetSpecsColor
                        .getBackRoundColorForSpecScore(overviewSpecProductDetail.specScore));
                llSpecScore.setVisibility(View.VISIBLE);

            }else {
                name.setMaxLines(1);
            }


            //Product OS
            if(overviewSpecProductDetail.operatingSystem != null) {
                productOs.setText(overviewSpecProductDetail.operatingSystem);
                productOs.setVisibility(View.VISIBLE);
            } else {
                productOs.setVisibility(View.GONE);
            }

            //Spec Score
			if(showSpecScore){
				if(overviewSpecProductDetail.specScore != 0) {
					specScore.setVisibility(View.VISIBLE);
					specScoreHundredText.setVisibility(View.VISIBLE);
					specScore.setText(overviewSpecProductDetail.specScore + "%");

				} else {
					specScore.setVisibility(View.GONE);
					specScoreHundredText.setVisibility(View.GONE);
				}
			
			}


			//Rank & rank spacer
			if(showRank){
				Rank.setVisibility(View.VISIBLE);
				Rank.setText("#" + rankValue);
				rankSpacer.setText("#" + rankValue);
				rankSpacer.setVisibility(View.INVISIBLE);
			} else {
				rankSpacer.setVisibility(View.GONE);
				Rank.setVisibility(View.GONE);
			}

			//Check box compare
			if(showCompare) {
			    boolean showAltCb = true;
                if(showViews && (isClickCount && (overviewSpecProductDetail.clicks > 0
                        && StringUtils.isNotEmpty(overviewSpecProductDetail.clicksDisplay))
                    || StringUtils.isNotEmpty(overviewSpecProductDetail.viewsDisplay)
                        && !overviewSpecProductDetail.viewsDisplay.equals("0"))) {

                   showAltCb = false;
                }

                // viewsParent follows the same choice, so the views row shows only when cbCompare
                // is used.
                if(viewsParent != null) {
                    viewsParent.setVisibility(showAltCb ? View.GONE : View.VISIBLE);
                }

			    cbCompare.setVisibility(showAltCb ? View.GONE : View.VISIBLE);
			    altCbCompare.setVisibility(showAltCb ? View.VISIBLE : View.GONE);

				// A new CheckBoxCompareHolder is wired to the visible checkbox on every bind, and
				// updateState is called on it at once.
				CheckBoxCompareHolder compareHolder = new CheckBoxCompareHolder(context,showAltCb ? altCbCompare : cbCompare,
						overviewSpecProductDetail,sourceKey,sourceType);
				compareHolder.updateState();
			} else {
				altCbCompare.setVisibility(View.GONE);
				cbCompare.setVisibility(View.GONE);
			}

			//Views
			if(showViews){
			    if(isClickCount) {
                    if(overviewSpecProductDetail.clicks > 0 && StringUtils.isNotEmpty(overviewSpecProductDetail.clicksDisplay)) {
                        textViewViews.setText(overviewSpecProductDetail.clicksDisplay);
                        textViewViews.setVisibility(View.VISIBLE);
                    } else {
                        textViewViews.setVisibility(View.GONE);
                    }
                } else {
                    if(StringUtils.isNotEmpty(overviewSpecProductDetail.viewsDisplay) && !overviewSpecProductDetail.viewsDisplay.equals("0")) {
                        textViewViews.setVisibility(View.VISIBLE);
                        textViewViews.setText(overviewSpecProductDetail.viewsDisplay + " views");
                    } else {
                        textViewViews.setVisibility(View.GONE);
                    }
                }
			}

			// With showOptions set, a favourite button is wired to imageViewOptions. With it
			// false, this block neither hides the icon nor creates a button.
			if(showOptions) {
				imageViewOptions.setVisibility(View.VISIBLE);
				optionsMenu = new FavouriteButton(context, imageViewOptions, overviewSpecProductDetail);
				optionsMenu.setIconResId(R.drawable.favourite_star_compare_dark);
				optionsMenu.updateFavouriteIcon();
			}
            // Runs after the favourite block, so when both flags are set the three-dots drawable
            // is the last image set here.
            if(showOptionsIcon) {
                imageViewOptions.setImageDrawable(context.getResources().getDrawable(R.drawable.three_dots_icon));
                imageViewOptions.setVisibility(View.VISIBLE);
            }

            // Featured spec groups
            if(overviewSpecProductDetail.getFeaturedSpecGroups() != null &&
                    overviewSpecProductDetail.getFeaturedSpecGroups().size() > 0) {

                List<SpecGroupOption> options = new ArrayList<>();
                for(SpecGroup specGroup : overviewSpecProductDetail.getFeaturedSpecGroups()) {
                    if(specGroup.getSpecGroupOptions() != null && specGroup.getSpecGroupOptions().size() > 0 &&
                            specGroup.getSpecGroupOptions().get(0) != null) {
                        SpecGroupOption specGroupOption = specGroup.getSpecGroupOptions().get(0);
                        specGroupOption.setScore(specGroup.getScore());
                        options.add(specGroupOption);
                    }
                }

                // option based flags

                boolean hasStarRatings = true;
                boolean hasImages = true;

                for (SpecGroupOption specGroupOption : options) {
                    if(specGroupOption.getScore() == 0) {
                        hasStarRatings = false;
                    }

                    if(!StringUtils.isNotEmpty(specGroupOption.getDisplayImage())) {
                        hasImages = false;
                    }
                }



                // Score-bar style: fixed slots of text, progress bar and image.
                if(hasStarRatings && specOptionsEnabled) {

                    //Reset
                    for(int i=0; i<4; i++) {
                        specOptions.get(i).setVisibility(View.INVISIBLE);
                        specOptionsScore.get(i).setVisibility(View.INVISIBLE);
                        specOptionsImage.get(i).setVisibility(hasImages ? View.INVISIBLE : View.GONE);
                    }

                    // Set data
                    int optionCount = -1;
                    // Looks at the first min(size, 4) options, so 6 options gives i 0 to 3 and 2
                    // options gives 0 and 1. Options without a display value are skipped, and
                    // optionCount packs the rest into the next free slot. So [A, no value, C]
                    // fills slots 0 and 1.
                    for(int i=0; i<= (options.size() <= 4 ? options.size() : 4) -1; i++) {
                        SpecGroupOption specGroupOption = options.get(i);

                        if(specGroupOption.getDisplayValue() != null){
                            optionCount++;
                            specOptions.get(optionCount).setText(specGroupOption.getDisplayValue());
                            specOptions.get(optionCount).setVisibility(View.VISIBLE);
                            // The bar is set and coloured only for a positive score; a negative
                            // score hides it.
                            if (specGroupOption.getScore() > 0) {
                                specOptionsScore.get(optionCount).setProgress(specGroupOption.getScore());
                                specOptionsScore.get(optionCount).setVisibility(View.VISIBLE);
                                DensityUtils.setScoreColor(specGroupOption.getScore(), specOptionsScore.get(optionCount),context);
                            } else {
                                specOptionsScore.get(optionCount).setVisibility(View.GONE);
                            }
                            if(hasImages) {
                                specOptionsImage.get(optionCount).setVisibility(View.VISIBLE);
                                PicassoUtils.getInstance().loadImage(specOptionsImage.get(optionCount),specGroupOption.getDisplayImage());
                            }
                        }
                    }
                    // The block is shown only when at least one slot was filled. With none it
                    // stays hidden from the reset.
                    if(optionCount > -1) {
                        specScoreLinearLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    // List style: rows are inflated fresh into the container after it is cleared.
                    specScoreLinearLayout.setVisibility(View.GONE);

                    LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );

                    //Reset
                    linearLayoutSpecsContainer.removeAllViews();
                    linearLayoutSpecsContainer.setVisibility(View.VISIBLE);

                    //Create and add all options
                    int optionCount = Math.min(maxSpecOptions, options.size());
                    for(int i=0; i<optionCount; i++) {
                        SpecGroupOption specGroupOption = options.get(i);

                        // Inflated against the container for its layout params but not attached,
                        // then added explicitly below.
                        View view = inflater.inflate(R.layout.inflater_product_listing_specs_option_item, linearLayoutSpecsContainer, false);

                        TextView textView = (TextView) view.findViewById(R.id.tv_option_name);
                        textView.setText(specGroupOption.getDisplayValue());

                        ImageView iconImage = (ImageView) view.findViewById(R.id.icon_image);
                        ImageView dotImage = (ImageView) view.findViewById(R.id.dot_image);

                        // A row shows its icon when every option has an image, and a dot
                        // otherwise.
                        iconImage.setVisibility(hasImages ? View.VISIBLE : View.GONE);
                        dotImage.setVisibility(hasImages ? View.GONE : View.VISIBLE);

                        if(hasImages) {
                            PicassoUtils.getInstance().loadImage(iconImage, specGroupOption.getDisplayImage());
                        }

                        linearLayoutSpecsContainer.addView(view);
                    }

                    linearLayoutSpecsContainer.setVisibility(View.VISIBLE);
                }
            }

            // The divider follows showDivider when the layout has one.
            if(customDivider != null) {
                if(showDivider) {
                    customDivider.setVisibility(View.VISIBLE);
                } else {
                    customDivider.setVisibility(View.GONE);
                }
            }

            /**
             * Campaign view is added
             */
            if(campaignItemView != null) {

                // A passed-in campaign view is detached from its current parent first, since a
                // view that has a parent cannot be added to another. It is added only when
                // VISIBLE.
                if(campaignItemView.getParent() != null) {
                    ((ViewGroup) campaignItemView.getParent()).removeView(campaignItemView);
                }

                if(campaignViewParent != null) {
                    if(campaignItemView.getVisibility() == View.VISIBLE) {
                        campaignViewParent.addView(campaignItemView);
                        campaignContainer.setVisibility(View.VISIBLE);
                    }
                }

            } else {

                // Without a passed-in view, a CampaignSpecProductDetail with campaign data gets a
                // view from CampaignUtils for its campaign type.
                if(overviewSpecProductDetail != null && overviewSpecProductDetail instanceof CampaignSpecProductDetail) {
                    CampaignSpecProductDetail campaignSpecProductDetail = (CampaignSpecProductDetail) overviewSpecProductDetail;
                    CampaignData campaignData = campaignSpecProductDetail.getCampaignData();
                    if(campaignData != null) {
                        View campaignView = CampaignUtils.getCampaignView(context, campaignViewParent,campaignData.getType());
                        // When no separate view comes back, the row itself becomes the campaign
                        // view, so the campaign holder binds onto the row's own views.
                        if(campaignView == null) {
                            campaignView = itemView;
                        } else {

                            // Make the container visible
                            if(campaignViewParent != null) {
                                campaignContainer.setVisibility(View.VISIBLE);
                                campaignViewParent.addView(campaignView);
                            }
                        }
                        // With no holder for this campaign type nothing is bound, and
                        // campaignHolder is left null.
                        campaignHolder = CampaignUtils.getCampaignHolder(campaignView,campaignData.getType());
                        if(campaignHolder != null) {
                            campaignHolder.bind(context,campaignSpecProductDetail.getCampaignData());
                        }
                    }
                }
            }

		}

	}

    /**
     * Only stores the values; the rank appears or disappears on the next bind.
     */
    public void setRank(boolean showRank, int rankValue) {
        this.showRank = showRank;
        this.rankValue = rankValue;
    }
	/**
	 * Only stores the flag; it takes effect on the next bind.
	 */
	public void setShowSpecScore(boolean specScoreAvailable){
		this.showSpecScore=specScoreAvailable;			
	}

    /**
     * Applies to the list style only. 0 or a negative value leaves the container visible but
     * empty.
     */
    public void setMaxSpecOptions(int max) {
        this.maxSpecOptions = max;
    }

    public void setShowOptionsIcon(boolean option) {
        showOptionsIcon = option;
    }

    public void setShowViews(boolean showViews) {
        this.showViews = showViews;
    }

    public void setShowOptions(boolean showOptions) {
        this.showOptions = showOptions;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    /**
     * When false, bind uses the list style for featured options whatever their scores.
     */
    public void setSpecOptionsEnabled(boolean specOptionsEnabled ){
        this.specOptionsEnabled = specOptionsEnabled;
    }

    public void setShowCompare(boolean showCompare) {
        this.showCompare = showCompare;
    }

    /**
     * Returns the injected name view, which is null if the layout lacked it.
     */
    public TextView getNameView() {
        return  name;
    }
}
