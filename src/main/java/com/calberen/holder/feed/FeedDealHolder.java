/*
 * Renders a deal card in the feed. The constructor binds the views through ButterKnife and sets
 * their typefaces once, and bind fills them from the item's Deal each time the holder is reused.
 * Prices and the drop percentage appear only when positive. One listener, placed on both the
 * view-all button and the card container, reports the click to two trackers and then opens the
 * deal's endpoint. The card container and feed type are inherited from FeedBaseHolder, whose bind
 * runs before any of this.
 */
package com.calberen.holder.feed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.NmobApplication;
import com.calberen.R;
import com.calberen.analytics.AnalyticsTracker;
import com.calberen.analytics.EventTracker;
import com.calberen.response.feeds.Deal;
import com.calberen.response.page.header.item.FeedHeaderItem;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.image.PicassoUtils;
import com.calberen.view.StrikethroughTextview;

import java.util.HashMap;
import java.util.Map;

public class FeedDealHolder extends FeedBaseHolder {

    @InjectView(R.id.tv_product_name)
    TextView name;

    @InjectView(R.id.tv_latest_price)
    TextView latestPrice;

    @InjectView(R.id.tv_saved_price)
    StrikethroughTextview savedPrice;

    @InjectView(R.id.tv_percentage_change)
    TextView percentageChange;

    @InjectView(R.id.iv_thumb_right)
    ImageView imageView;

    @InjectView(R.id.ll_view_all_btn)
    LinearLayout viewAllBtn;

    @InjectView(R.id.tv_view_all_btn)
    TextView viewAllBtnTv;

    /**
     * Injection has to come before applyFonts, which dereferences the injected views; in the
     * reverse order those fields would still be null.
     */
    public FeedDealHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
        applyFonts();
    }

    private void applyFonts() {
        name.setTypeface(FontUtils.getRobotoRegularFont());
        savedPrice.setTypeface(FontUtils.getRobotoRegularFont());
        // The strike line colour is read from the application-wide context, so it does not depend
        // on the context later passed to bind.
        savedPrice.setStrikeThroughColor(NmobApplication.appContext.getResources().getColor(R.color.compare_price));
        latestPrice.setTypeface(FontUtils.getRobotoMediumFont());
        percentageChange.setTypeface(FontUtils.getRobotoRegularFont());
        viewAllBtnTv.setTypeface(FontUtils.getRobotoMediumFont());
    }


    @Override
    public void bind(final Context context, final FeedHeaderItem item, View clickView) {
        super.bind(context, item, clickView);
        // When there is no deal, the views keep whatever an earlier bind left, and an earlier
        // deal's click listeners are cleared; on feed type 0 the card keeps the base bind's own.
        if (item.getDeal() != null) {
            Deal deal = item.getDeal();
            PicassoUtils.getInstance().loadImage(imageView, deal.getImageUrl());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Reset to visible on every bind because a recycled holder may have hidden it below
            // for a deal with no new price.
            latestPrice.setVisibility(View.VISIBLE);
            // A null name clears the text.
            if (deal.getProductName() != null)
                name.setText(StringUtils.formatSpecialChars(deal.getProductName()));
            else
                name.setText("");
            // The old price is turned into a string by concatenation before formatting; a value of
            // 0 or less hides the struck-through price instead.
            if (deal.getOldPrice() > 0) {
                savedPrice.setVisibility(View.VISIBLE);
                savedPrice.setText(StringUtils.displayNumberInRupeesWithoutColor(deal.getOldPrice() + ""));
            } else {
                savedPrice.setVisibility(View.GONE);
            }
            if (deal.getNewPrice() > 0) {
                latestPrice.setText(StringUtils.displayNumberInRupeesWithoutColor(deal.getNewPrice() + ""));
            } else {
                latestPrice.setVisibility(View.GONE);
            }
            if (deal.getDropPercentage() > 0) {
                percentageChange.setVisibility(View.VISIBLE);
                // Math.round rounds half up, so a drop of 12.5 shows as "13% off".
                percentageChange.setText(Math.round(deal.getDropPercentage()) + "% off");
            } else {
                percentageChange.setVisibility(View.GONE);
            }
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the deal has no endpoint the tap does nothing: it is neither tracked
                    // nor navigated.
                    if (item.getDeal().getEndPoint() != null) {
                        // A click on the whole card counts as a detail click, anything else as the CTA button
                        String feedAction = "feedCTAbutton";
                        if (v == feedContainer)
                            feedAction = "feeddetail";
                        // Each tracker call is wrapped on its own, so a failure in one neither
                        // skips the other nor blocks the navigation below.
                        try {
                            EventTracker.trackEvent(getSourceName(), feedAction, getTrackingLabel(), 1);
                        } catch (Exception e) {
                        }

                        try {
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("action", feedAction);
                            map.put("label", getTrackingLabel());
                            AnalyticsTracker.trackEventWithParams(getSourceName(), map);
                        } catch (Exception e) {
                        }

                        ActivityUtils.loadActivityByTypeWithAnimation(7, item.getDeal().getEndPoint(), null, context);
                    }
                }
            };
            // The same listener instance serves both views; its v == feedContainer test is what
            // tells the two apart.
            viewAllBtn.setOnClickListener(clickListener);
            feedContainer.setOnClickListener(clickListener);
        } else {
            viewAllBtn.setOnClickListener(null);
            if (feedType != 0) feedContainer.setOnClickListener(null);
        }

    }
}
