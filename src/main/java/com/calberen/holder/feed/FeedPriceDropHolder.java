/*
 * Shows a price-drop card in the feed: product image, name, old and new prices, and a percentage
 * badge. The constructor sets fonts on the injected views. `bind` fills them from the item's
 * `PriceDrop`, showing or hiding each price view according to its value. It then attaches one
 * shared click listener to both the card and its button, which tracks the tap and opens the
 * product endpoint, with a shared-element image transition where available.
 */
package com.calberen.holder.feed;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.calberen.NmobApplication;
import com.calberen.R;
import com.calberen.analytics.EventTracker;
import com.calberen.analytics.AnalyticsTracker;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.response.feeds.PriceDrop;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.response.page.header.item.FeedHeaderItem;
import com.calberen.service.TransitionExtras;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.image.PicassoUtils;
import com.calberen.view.StrikethroughTextview;

import java.util.HashMap;
import java.util.Map;

public class FeedPriceDropHolder extends FeedBaseHolder {

    @InjectView(R.id.name)
    TextView name;
    @InjectView(R.id.latest_price)
    TextView latestPrice;
    @InjectView(R.id.saved_price)
    StrikethroughTextview savedPrice;
    @InjectView(R.id.percentage_change)
    TextView percentageChange;
    @InjectView(R.id.image_view)
    ImageView imageView;
    @InjectView(R.id.view_all_btn)
    LinearLayout viewAllBtn;
    @InjectView(R.id.view_all_btn_tv)
    TextView viewAllBtnTv;


    public FeedPriceDropHolder(View view) {
        super(view);
        // `applyFonts` dereferences the injected views, so they must already be bound when
        // `super(view)` returns.
        applyFonts();
    }


    private void applyFonts() {

        name.setTypeface(FontUtils.getRobotoRegularFont());
        savedPrice.setTypeface(FontUtils.getRobotoRegularFont());
        // The strike-through line colour is read from the application-wide resources, not from a
        // passed context.
        savedPrice.setStrikeThroughColor(NmobApplication.instance.getResources().getColor(2131099809));
        latestPrice.setTypeface(FontUtils.getRobotoMediumFont());
        percentageChange.setTypeface(FontUtils.getRobotoRegularFont());
        viewAllBtnTv.setTypeface(FontUtils.getRobotoMediumFont());

    }

    @Override
    public void bind(final Context context, final FeedHeaderItem item, View view) {

        super.bind(context, item, view);
        // Without a price drop, nothing is filled in and the click listeners are cleared in the
        // else branch.
        if (item.getPriceDrop() != null) {
            final PriceDrop priceDrop = item.getPriceDrop();

            PicassoUtils.getInstance().loadImage(imageView, priceDrop.getImageUrl());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

            // Made visible again on every bind because a recycled holder may have hidden it when a
            // previous item had no new price.
            latestPrice.setVisibility(View.VISIBLE);

            // A null name becomes empty text, so a recycled row does not keep an earlier product's
            // name.
            if (priceDrop.getProductName() != null) {
                name.setText(StringUtils.formatSpecialChars(priceDrop.getProductName()));
            } else {
                name.setText("");
            }

            // Only a positive old price is shown; 0 or less hides the struck-through price.
            if (priceDrop.getOldPrice() > 0) {
                savedPrice.setVisibility(View.VISIBLE);
                savedPrice.setText(StringUtils.displayNumberInRupeesWithoutColor(priceDrop.getOldPrice() + ""));
            } else {
                savedPrice.setVisibility(View.GONE);
            }

            if (priceDrop.getNewPrice() > 0) {
                latestPrice.setText(StringUtils.displayNumberInRupeesWithoutColor(priceDrop.getNewPrice() + ""));
            } else {
                latestPrice.setVisibility(View.GONE);
            }

            // The percentage is rounded for display; for example, 12.6 becomes "13% off", and 0
            // hides the badge.
            if (priceDrop.getDropPercentage() > 0) {
                percentageChange.setVisibility(View.VISIBLE);
                percentageChange.setText(Math.round(priceDrop.getDropPercentage()) + "% off");
            } else {
                percentageChange.setVisibility(View.GONE);
            }

            // One listener serves both views; comparing `v` with `feedContainer` tells a card tap
            // ("feeddetail") from a button tap ("feedCTAbutton").
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without an endpoint, a click does nothing at all, not even tracking.
                    if (priceDrop.getEndPoint() != null) {
                        String action = null;
                        if (v == feedContainer) {
                            action = "feeddetail";
                        } else {
                            action = "feedCTAbutton";
                        }

                        try {
                            EventTracker.trackEvent(getSourceName(), action, getTrackingLabel(), 1l);
                        } catch (Exception e) {
                        }
                        try {
                            Map<String, String> props = new HashMap<>();
                            props.put("action", action);
                            props.put("label", getTrackingLabel());
                            AnalyticsTracker.logEvent(getSourceName(), props);
                        } catch (Exception e) {
                        }

                        Bundle bundle = null;

                        // The shared-element launch is used only on Lollipop and above, from an
                        // `NMobFragmentActivity`, for an item marked material-design ready;
                        // otherwise `bundle` stays null and the launch is plain.
                        if (AppUtils.isLolipopAndAbove() && context instanceof NMobFragmentActivity && item.isMaterialDesignReady()) {
                            NMobFragmentActivity activity = (NMobFragmentActivity) context;
                            OverviewSpecProductDetail productDetail = new OverviewSpecProductDetail();
                            productDetail.displayName = priceDrop.getProductName();
                            // The prices are cast to `long`, dropping any fraction; for example,
                            // 999.9 becomes 999.
                            productDetail.latestPrice = (long) priceDrop.getNewPrice();
                            productDetail.discontinuedPrice = (long) priceDrop.getOldPrice();
                            productDetail.productId = priceDrop.getProductId();
                            TransitionExtras extras = activity.getTransitionExtras();
                            // The current drawable and a partial product detail are stored in the
                            // activity's transition extras, so the next screen has them before its
                            // own data arrives.
                            extras.put("image", imageView.getDrawable());
                            extras.put("product_header", productDetail);
                            // "image" names the shared element that links this `imageView` to the
                            // target screen.
                            bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, imageView, "image").toBundle();
                        }

                        ActivityUtils.loadActivityByTypeWithAnimation(3, priceDrop.getEndPoint(), null, null, context, bundle);
                    }
                }
            };

            viewAllBtn.setOnClickListener(clickListener);
            feedContainer.setOnClickListener(clickListener);

        } else {
            viewAllBtn.setOnClickListener(null);
            // The container's listener is cleared only when `feedType` is nonzero; otherwise it is
            // left as it was.
            if (feedType != 0) feedContainer.setOnClickListener(null);
        }
    }
}
