/*
 * Shows one product column of a comparison screen: name, spec-score badge, image, price with a
 * status tag, and click handlers that open the product page or ask to remove or change the
 * product. The constructor injects the views and sets fonts. Then bindProduct fills the full
 * column, or bindMinimalProduct fills a reduced one whose image may come from the shared
 * TransitionExtras service. Remove and change clicks go to the ProductActionListener given to
 * setListener, and every tracked click reports the position given to setPosition. Both fields are
 * read when the click happens, so setting them after binding still takes effect.
 */
package com.calberen.holder.compare;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.analytics.AnalyticsTracker;
import com.calberen.analytics.EventTracker;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.response.page.detail.comp.BasicProductDetail;
import com.calberen.response.page.detail.comp.MinimalBasicProductDetail;
import com.calberen.service.ServiceLocator;
import com.calberen.service.TransitionExtras;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.SetSpecsColor;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.image.PicassoUtils;

public class CompareOverviewHolder {
    @InjectView(R.id.ivProductImg)
    ImageView ivProductImg;
    @InjectView(R.id.llCompareProduct)
    RelativeLayout llCompareProduct;
    @InjectView(R.id.llCompareProductSpecScore)
    LinearLayout llCompareProductSpecScore;
    @InjectView(R.id.tvProductSpecScore)
    TextView tvProductSpecScore;
    @InjectView(R.id.tvProductSpecScoreHundred)
    TextView tvProductSpecScoreHundred;
    @InjectView(R.id.tvProductName)
    TextView tvProductName;
    @InjectView(R.id.tvProductPrice)
    TextView tvProductPrice;
    @InjectView(R.id.compareProductDelete)
    ImageView compareProductDelete;
    @InjectView(R.id.tvChangeProductBtn)
    TextView tvChangeProductBtn;

   @InjectView(R.id.tvComparePriceTag)
    TextView tvComparePriceTag;
    /**
     * Receives remove and change requests; while it is null, those clicks are only tracked.
     */
    ProductActionListener listener;

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Sent as the event value with every tracked click; it stays zero until setPosition is called.
     */
    int position=0;

    /**
     * Injection must come first because applyTypefaces uses the injected fields, and the view must
     * contain every id annotated above or injection fails.
     */
    public CompareOverviewHolder(View view) {
        ButterKnife.inject(this, view);
        applyTypefaces();
    }

    private void applyTypefaces() {
        tvProductSpecScore.setTypeface(FontUtils.getRobotoBoldFont());
        tvProductSpecScoreHundred.setTypeface(FontUtils.getRobotoMediumFont());
        tvProductName.setTypeface(FontUtils.getRobotoRegularFont());
        tvProductPrice.setTypeface(FontUtils.getRobotoBoldFont());
        tvChangeProductBtn.setTypeface(FontUtils.getRobotoMediumFont());
        tvComparePriceTag.setTypeface(FontUtils.getRobotoRegularFont());
        // ORs the underline flag into the existing paint flags so that any other flags on the
        // score text are kept.
        tvProductSpecScore.setPaintFlags(tvProductSpecScore.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * A null product returns without touching any view, so the column keeps whatever an earlier
     * bind left.
     */
    public void bindProduct(final Context context,  final BasicProductDetail product) {
        if (product != null) {

            // Undoes the hiding done by bindMinimalProduct, so a holder reused between the two
            // bind methods shows delete and price again.
            compareProductDelete.setVisibility(View.VISIBLE);
            tvProductPrice.setVisibility(View.VISIBLE);

            // A score of 0 counts as missing and hides the badge with INVISIBLE, which keeps its
            // layout space; any other score shows the score followed by "%" on a background chosen
            // for that score.
            if (product.specScore != 0) {
                llCompareProductSpecScore.setBackgroundColor(SetSpecsColor.getBackRoundColorForSpecScore(product.specScore));
                String specScore = "" + product.specScore;
                tvProductSpecScore.setText(specScore + "%");
                llCompareProductSpecScore.setVisibility(View.VISIBLE);
            } else {
                llCompareProductSpecScore.setVisibility(View.INVISIBLE);
            }
            // A null name leaves the previous text in place rather than clearing it.
            if (product.getNameToDisplay() != null) {
                tvProductName.setText(product.getNameToDisplay());
            }

            // The fallback order is latest, then discontinued, then expected, then "N/A". For
            // example, latest 0, discontinued 0 and expected 25000 shows the expected price with
            // the "(Expected Price)" tag. Latest is taken when it is non-zero, the other two only
            // when they are positive.
            if (product.latestPrice != 0) {
                tvProductPrice.setText(StringUtils.displayNumberInRupees(Long.valueOf(product.latestPrice).toString(),null,"#343434"));
                tvComparePriceTag.setVisibility(View.INVISIBLE);


            } else if (product.discontinuedPrice > 0) {
                tvProductPrice.setText(StringUtils.displayNumberInRupees(Long.valueOf(product.discontinuedPrice).toString(),null,"#343434"));
                tvComparePriceTag.setVisibility(View.VISIBLE);
                tvComparePriceTag.setText("(Out of Stock)");


            } else if (product.expectedPrice > 0) {
                tvProductPrice.setText(StringUtils.displayNumberInRupees(Long.valueOf(product.expectedPrice).toString(),null,"#343434"));
                tvComparePriceTag.setVisibility(View.VISIBLE);
                tvComparePriceTag.setText("(Expected Price)");

            } else {
                tvProductPrice.setText("N/A");
                tvComparePriceTag.setVisibility(View.INVISIBLE);

            }


            // The app price status, when present, decides which price is shown
            if (StringUtils.isNotEmpty(product.getAppPriceStatus())) {
                String appPriceStatus = (product.getAppPriceStatus());
                int appPriceStatusInt = -1;

                // Maps the status string to a case number; any other string leaves -1, which
                // reaches the default case below.
                switch (appPriceStatus) {
                    case "upcoming":
                        appPriceStatusInt = 0;
                        break;
                    case "rumoured":
                        appPriceStatusInt = 1;
                        break;
                    case "outOfStock":
                        appPriceStatusInt = 2;
                        break;
                    case "discontinued":
                        appPriceStatusInt = 3;
                        break;
                    case "available":
                        appPriceStatusInt = 4;
                        break;
                    case "notAvailable":
                        appPriceStatusInt = 5;
                        break;
                }
                switch (appPriceStatusInt) {


                    // Upcoming and rumoured both show the expected price, or a rupee-styled "N/A"
                    // when that price is 0.
                    case 0:
                    case 1:
                        if (product.expectedPrice != 0) {
                            tvProductPrice.setText(StringUtils.displayNumberInRupees(product.getExpectedPrice() + "",null,"#343434"));
                        } else {
                            tvProductPrice.setText(StringUtils.displayStringInRupeesWithoutColor("N/A"));
                        }
                        break;
                    // Out of stock prefers the discontinued price and falls back to the expected
                    // price.
                    case 2:
                        if (product.discontinuedPrice != 0) {
                            tvProductPrice.setText(StringUtils.displayNumberInRupees(product.getDiscontinuedPrice() + "",null,"#343434"));
                        } else if (product.expectedPrice != 0) {
                            tvProductPrice.setText(StringUtils.displayNumberInRupees(product.getExpectedPrice() + "",null,"#343434"));
                        } else {
                            tvProductPrice.setText(StringUtils.displayStringInRupeesWithoutColor("N/A"));
                        }
                        break;
                    case 3:
                        if (product.discontinuedPrice != 0) {
                            tvProductPrice.setText(StringUtils.displayNumberInRupees(product.getDiscontinuedPrice() + "",null,"#343434"));
                        } else {
                            tvProductPrice.setText(StringUtils.displayStringInRupeesWithoutColor("N/A"));
                        }
                        break;
                    case 4:
                        if (product.latestPrice != 0) {
                            tvProductPrice.setText(StringUtils.displayNumberInRupees(product.getLatestPrice() + "",null,"#343434"));
                        } else {
                            tvProductPrice.setText(StringUtils.displayStringInRupeesWithoutColor("N/A"));
                        }
                        break;
                    // Plain "N/A" here, while the other cases style "N/A" through
                    // displayStringInRupeesWithoutColor.
                    case 5:
                        tvProductPrice.setText("N/A");
                        break;
                    // An unrecognised status hides the price; the VISIBLE set at the start of each
                    // bindProduct brings it back on the next bind.
                    default:
                        tvProductPrice.setVisibility(View.INVISIBLE);
                        break;

                }
            }


            // Overrides whatever tag state the fallback block set: a non-empty app price text is
            // shown after formatSpecialChars, and otherwise the tag is hidden, so the tag ends up
            // following only the app price text.
            if (StringUtils.isNotEmpty(product.getAppPriceText())) {
                tvComparePriceTag.setVisibility(View.VISIBLE);
                tvComparePriceTag.setText(StringUtils.formatSpecialChars(product.getAppPriceText()));


            } else {
                tvComparePriceTag.setVisibility(View.INVISIBLE);

            }

            ivProductImg.setVisibility(View.VISIBLE);
            // bindProduct loads the large image URL, while bindMinimalProduct uses a stored
            // drawable or the small image URL.
            PicassoUtils.getInstance().loadOptimizedImage(ivProductImg, product.largeImageURL,null,false);

            // With no endPoint, navigation listeners set by an earlier bind are cleared.
            if (product.endPoint != null) {
                // The container, image and name get identical handlers. Each first starts the
                // product page for endPoint, then logs a "Product Thumb clicked" event to both
                // trackers with the label categoryName:categoryId:productId:name and the current
                // position.
                llCompareProduct.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityUtils.loadActivityByTypeWithAnimation(3, product.endPoint, null, context);

                        // Navigation has already started, so a failing tracker or a context that
                        // is not an NMobFragmentActivity only loses the event; the empty catch
                        // swallows the exception.
                        try{
                            EventTracker.trackEvent(AppUtils.getGaEventCategory((NMobFragmentActivity)context), "Product Thumb clicked", product.categoryName+":"+product.categoryId+":"+product.productId+":"+product.getNameToDisplay(),position);
                            AnalyticsTracker.trackEvent(AppUtils.getGaEventCategory((NMobFragmentActivity)context), "Product Thumb clicked", product.categoryName+":"+product.categoryId+":"+product.productId+":"+product.getNameToDisplay(),position);
                        }catch (Exception e){}

                    }
                });

                ivProductImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityUtils.loadActivityByTypeWithAnimation(3, product.endPoint, null, context);
                        try{
                            EventTracker.trackEvent(AppUtils.getGaEventCategory((NMobFragmentActivity)context), "Product Thumb clicked", product.categoryName+":"+product.categoryId+":"+product.productId+":"+product.getNameToDisplay(),position);
                            AnalyticsTracker.trackEvent(AppUtils.getGaEventCategory((NMobFragmentActivity)context), "Product Thumb clicked", product.categoryName+":"+product.categoryId+":"+product.productId+":"+product.getNameToDisplay(),position);
                        }catch (Exception e){}
                    }
                });
                tvProductName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityUtils.loadActivityByTypeWithAnimation(3, product.endPoint, null, context);
                        try{
                            EventTracker.trackEvent(AppUtils.getGaEventCategory((NMobFragmentActivity)context), "Product Thumb clicked", product.categoryName+":"+product.categoryId+":"+product.productId+":"+product.getNameToDisplay(),position);
                            AnalyticsTracker.trackEvent(AppUtils.getGaEventCategory((NMobFragmentActivity)context), "Product Thumb clicked", product.categoryName+":"+product.categoryId+":"+product.productId+":"+product.getNameToDisplay(),position);
                        }catch (Exception e){}
                    }
                });

            } else {
                clearNavigationListeners();
            }
            // Set on every full bind whatever the endPoint; the listener hears about the removal
            // before the event is tracked.
            compareProductDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onRemove(product);
                    }
                    try{
                        EventTracker.trackEvent(AppUtils.getGaEventCategory((NMobFragmentActivity)context), "Remove Product", product.categoryName+":"+product.categoryId+":"+product.productId+":"+product.getNameToDisplay(),position);
                        AnalyticsTracker.trackEvent(AppUtils.getGaEventCategory((NMobFragmentActivity)context), "Remove Product", product.categoryName+":"+product.categoryId+":"+product.productId+":"+product.getNameToDisplay(),position);
                    }catch (Exception e){}
                }
            });
            // Follows the same pattern as delete: the listener callback runs first, then a "Change
            // Product" event with the same label format is tracked.
            tvChangeProductBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onChange(product);
                    }
                    try{
                        EventTracker.trackEvent(AppUtils.getGaEventCategory((NMobFragmentActivity)context), "Change Product", product.categoryName+":"+product.categoryId+":"+product.productId+":"+product.getNameToDisplay(),position);
                        AnalyticsTracker.trackEvent(AppUtils.getGaEventCategory((NMobFragmentActivity)context), "Change Product", product.categoryName+":"+product.categoryId+":"+product.productId+":"+product.getNameToDisplay(),position);
                    }catch (Exception e){}
                }
            });

        }
    }

    /**
     * Binds a reduced view: score, delete, price and tag are hidden, no click listeners are
     * set and navigation listeners from an earlier bind are cleared.
     */
    public void bindMinimalProduct(final Context context, MinimalBasicProductDetail product, int pos) {
        if (product != null) {
            // Only bindProduct shows these views again, and it shows the badge only for a non-zero
            // score.
            llCompareProductSpecScore.setVisibility(View.INVISIBLE);
            compareProductDelete.setVisibility(View.INVISIBLE);
            ivProductImg.setVisibility(View.VISIBLE);
            tvProductPrice.setVisibility(View.INVISIBLE);
            tvComparePriceTag.setVisibility(View.INVISIBLE);
            clearNavigationListeners();
            // The change button stays visible but does nothing when clicked; the hidden delete
            // button keeps any handler from an earlier bind.
            tvChangeProductBtn.setOnClickListener(null);
            final TransitionExtras extras = ServiceLocator.getInstance().getService(TransitionExtras.class);

            // Keys are one-based: pos 0 reads "image1" and pos 1 reads "image2". When no drawable
            // is stored under the key, the small image URL is loaded instead.
            Drawable imageDrawable = (Drawable) extras.get("image" + (pos + 1));
            if (imageDrawable != null) {
                ivProductImg.setImageDrawable(imageDrawable);
            } else
                PicassoUtils.getInstance().loadOptimizedImage(ivProductImg, product.smallImageURL);

            // setTransitionName exists only from API 21, so older devices skip it; the name uses
            // the same one-based key as the lookup above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ivProductImg.setTransitionName("image" + (pos + 1));

            }
            // As in bindProduct, a null name keeps the previous text.
            if (product.getNameToDisplay() != null) {
                tvProductName.setText(product.getNameToDisplay());
            }


        }
    }

    /**
     * Clears only the three views that open the product page; the delete and change handlers are
     * left as they are.
     */
    private void clearNavigationListeners() {
        llCompareProduct.setOnClickListener(null);
        ivProductImg.setOnClickListener(null);
        tvProductName.setOnClickListener(null);
    }

    public void setListener(ProductActionListener listener) {
        this.listener = listener;
    }

    /**
     * Both callbacks receive the product captured by the bindProduct call that installed the
     * clicked handler.
     */
    public static interface ProductActionListener {
        public void onRemove(BasicProductDetail product);

        public void onChange(BasicProductDetail product);
    }


}
