/*
 * Renders one product tile in a floating comparison bar: name, image, spec score badge, a price
 * picked by availability status, and a delete button. The constructor injects views and sets
 * fonts. setPosition must precede bind, because bind uses the position for layout, and both click
 * handlers also read it when tapped. Tapping the name opens the product's endpoint, and tapping
 * delete passes the product to the ProductActionListener; each tap sends the same event to
 * EventTracker and AnalyticsTracker. A null product leaves every view untouched.
 */
package com.calberen.holder.compare;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.analytics.AnalyticsTracker;
import com.calberen.analytics.EventTracker;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.response.page.detail.comp.BasicProductDetail;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.SpecScoreUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.image.PicassoUtils;

public class CompareFloatingItemHolder {

    /**
     * This is the interface declared in CompareOverviewHolder and is read only when delete is
     * tapped, so it may be set any time before that; while null, delete only logs.
     */
    CompareOverviewHolder.ProductActionListener listener;
    /**
     * Chooses the layout in bind and is sent as the value of every analytics event.
     */
    private int position = 0;
    @InjectView(R.id.holder_compare_product_spec_score)
    TextView tvCompareProductSpecScore;
    @InjectView(R.id.holder_compare_product_del)
    ImageView ivCompareProductDelBtn;
    @InjectView(R.id.holder_compare_product_image)
    ImageView ivCompareProduct;
    @InjectView(R.id.holder_compare_product_name)
    TextView tvCompareProductName;
    @InjectView(R.id.holder_compare_item_details_container)
    LinearLayout detailContainer;
    @InjectView(R.id.holder_compare_product_price)
    TextView tvProductPrice;
    @InjectView(R.id.holder_compare_item_spacer)
    View spacer;

    public CompareFloatingItemHolder(View view) {
        ButterKnife.inject(this, view);
        initFonts();
    }

    private void initFonts() {
        tvCompareProductName.setTypeface(FontUtils.getRobotoRegularFont());
        tvCompareProductSpecScore.setTypeface(FontUtils.getRobotoBoldFont());
        tvProductPrice.setTypeface(FontUtils.getRobotoBoldFont());
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void bind(final Context context, final BasicProductDetail product) {
        if (product != null) {
            // A null name leaves whatever text the view already had.
            if (product.getNameToDisplay() != null) {
                tvCompareProductName.setText(product.getNameToDisplay());
            }

            // Positions 3 and up hide the spacer and give the name weight 2 of a sum of 3, left
            // aligned; positions 0 to 2 show the spacer and give the name weight 4 of 5, centred.
            if (position > 2) {
                tvCompareProductName.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
                spacer.setVisibility(View.GONE);
                detailContainer.setWeightSum(3);
                tvCompareProductName.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2));
            } else {
                tvCompareProductName.setGravity(Gravity.CENTER_VERTICAL|Gravity.CENTER_HORIZONTAL);
                spacer.setVisibility(View.VISIBLE);
                detailContainer.setWeightSum(5);
                tvCompareProductName.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 4));
            }

            PicassoUtils.getInstance().loadOptimizedImage(ivCompareProduct, product.smallImageURL);
            //tvCompareProductSpecScore
            if (product.specScore > 0) {
                tvCompareProductSpecScore.setVisibility(View.VISIBLE);
                tvCompareProductSpecScore.setText(Integer.toString(product.specScore));
                tvCompareProductSpecScore.setBackgroundColor(SpecScoreUtils.getBackRoundColorForSpecScore(context, product.specScore));
            } else {
                tvCompareProductSpecScore.setVisibility(View.GONE);
            }
            //tvProductPrice
            if (StringUtils.isNotEmpty(product.getAppPriceStatus())) {
                tvProductPrice.setVisibility(View.VISIBLE);
                switch (product.getAppPriceStatus()) {
                    case "upcoming":
                    case "rumoured":
                        // A price of 0 means none is known and shows "N/A"; non-zero prices are
                        // passed as text with a fixed dark colour.
                        if (product.expectedPrice != 0) {
                            tvProductPrice.setText(StringUtils.displayNumberInRupees(product.getExpectedPrice() + "", null, "#343434"));
                        } else {
                            tvProductPrice.setText(StringUtils.displayStringInRupeesWithoutColor("N/A"));
                        }
                        break;
                    case "available":
                        if (product.latestPrice != 0) {
                            tvProductPrice.setText(StringUtils.displayNumberInRupees(product.getLatestPrice() + "", null, "#343434"));
                        } else {
                            tvProductPrice.setText(StringUtils.displayStringInRupeesWithoutColor("N/A"));
                        }
                        break;
                    // Out of stock falls back from the discontinued price to the expected price,
                    // then to "N/A"; e.g. discontinued 0 and expected 12999 shows 12999.
                    case "outOfStock":
                        if (product.discontinuedPrice != 0) {
                            tvProductPrice.setText(StringUtils.displayNumberInRupees(product.getDiscontinuedPrice() + "", null, "#343434"));
                        } else if (product.expectedPrice != 0) {
                            tvProductPrice.setText(StringUtils.displayNumberInRupees(product.getExpectedPrice() + "", null, "#343434"));
                        } else {
                            tvProductPrice.setText(StringUtils.displayStringInRupeesWithoutColor("N/A"));
                        }
                        break;
                    case "discontinued":
                        if (product.discontinuedPrice != 0) {
                            tvProductPrice.setText(StringUtils.displayNumberInRupees(product.getDiscontinuedPrice() + "", null, "#343434"));
                        } else {
                            tvProductPrice.setText(StringUtils.displayStringInRupeesWithoutColor("N/A"));
                        }
                        break;

                    case "notAvailable":
                        tvProductPrice.setText(StringUtils.displayStringInRupeesWithoutColor("N/A"));
                        break;

                    // An unrecognised status hides the price but keeps its space.
                    default:
                        tvProductPrice.setVisibility(View.INVISIBLE);
                        break;
                }
            }

            // Only products with an endpoint get a clickable name; otherwise any listener from an
            // earlier bind is cleared.
            if (product.endPoint != null) {
                tvCompareProductName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityUtils.loadActivityByTypeWithAnimation(3, product.endPoint, null, context);
                        // The analytics label is category name, category id, product id and
                        // display name joined by colons. Any exception, such as a context that is
                        // not an NMobFragmentActivity, is swallowed after navigation has started.
                        try {
                            EventTracker.track(AppUtils.getGaEventCategory(((NMobFragmentActivity)context)), "Floating:Product Thumb clicked", product.categoryName + ":" + product.categoryId  + ":" + product.productId + ":" + product.getNameToDisplay(), position);
                            AnalyticsTracker.track(AppUtils.getGaEventCategory(((NMobFragmentActivity)context)), "Floating:Product Thumb clicked", product.categoryName + ":" + product.categoryId  + ":" + product.productId + ":" + product.getNameToDisplay(), position);
                        } catch (Exception e) {

                        }
                    }
                });
            } else {
                tvCompareProductName.setOnClickListener(null);
            }
            // The delete button is wired on every non-null bind; removal goes through the
            // listener, and the event is logged either way.
            ivCompareProductDelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener!=null) {
                        listener.onRemove(product);

                    }

                    try {
                        EventTracker.track(AppUtils.getGaEventCategory(((NMobFragmentActivity)context)), "Floating:Remove Product", product.categoryName + ":" + product.categoryId  + ":" + product.productId + ":" + product.getNameToDisplay(), position);
                        AnalyticsTracker.track(AppUtils.getGaEventCategory(((NMobFragmentActivity)context)), "Floating:Remove Product", product.categoryName + ":" + product.categoryId  + ":" + product.productId + ":" + product.getNameToDisplay(), position);
                    } catch (Exception e) {

                    }

                }
            });
        }
    }

    public void setListener(CompareOverviewHolder.ProductActionListener listener) {
        this.listener = listener;
    }
}
