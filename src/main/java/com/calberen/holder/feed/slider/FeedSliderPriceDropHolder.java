/*
 * Shows a price-drop card in the feed slider: product image, name, old price struck through, new
 * price and percentage off, plus a CTA button that opens the product. The constructor styles the
 * views right after super returns, so the base holder must have injected them by then. bind then
 * fills them from the feed item's price drop once the base bind has run. Each price view is shown
 * or hidden on every bind, so a recycled holder does not keep the previous item's state.
 */
package com.calberen.holder.feed.slider;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.calberen.NmobApplication;
import com.calberen.R;
import com.calberen.response.feeds.PriceDrop;
import com.calberen.response.page.header.item.FeedHeaderItem;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.image.PicassoUtils;
import com.calberen.view.StrikethroughTextview;

public class FeedSliderPriceDropHolder extends FeedSliderBaseHolder {

    @InjectView(R.id.name)
    TextView name;

    @InjectView(R.id.latest_price)
    TextView latestPrice;

    @InjectView(R.id.saved_price)
    StrikethroughTextview savedPrice;

    @InjectView(R.id.price_drop_percent_change)
    TextView percentageChange;

    @InjectView(R.id.price_img)
    ImageView imageView;

    @InjectView(R.id.view_all_btn)
    LinearLayout viewAllBtn;

    public FeedSliderPriceDropHolder(View itemView) {
        super(itemView);
        // Runs after super so the injected views are already set; fonts are applied once per
        // holder, not on every bind.
        initTypefaces();
    }

    private void initTypefaces() {
        name.setTypeface(FontUtils.getRobotoRegularFont());
        savedPrice.setTypeface(FontUtils.getRobotoRegularFont());
        // The strike line colour comes from the application context's resources, since the
        // constructor receives no context.
        savedPrice.setStrikeThroughColor(NmobApplication.appContext.getResources().getColor(R.color.gray_darkest));
        latestPrice.setTypeface(FontUtils.getRobotoMediumFont());
        percentageChange.setTypeface(FontUtils.getRobotoRegularFont());
    }

    @Override
    public void bind(final Context context, FeedHeaderItem feedItem) {
        super.bind(context, feedItem);

        // Without a price drop nothing here changes, so the views keep whatever an earlier bind
        // left.
        if (feedItem.getPriceDrop() != null) {
            final PriceDrop priceDrop = feedItem.getPriceDrop();
            PicassoUtils.getInstance().loadImage(imageView, priceDrop.getImageUrl());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Made visible up front because the new-price check below may have hidden it during an
            // earlier bind.
            latestPrice.setVisibility(View.VISIBLE);
            // A null name clears the text.
            if (priceDrop.getProductName() != null) {
                name.setText(StringUtils.formatSpecialChars(priceDrop.getProductName()));
            } else {
                name.setText("");
            }

            // An old price of zero or less hides the struck-through price. The number becomes a
            // string by concatenation before it is formatted as rupees.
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

            // The percentage is rounded to a whole number, so 12.6 shows as "13% off"; zero or
            // less hides the label.
            if (priceDrop.getDropPercentage() > 0) {
                percentageChange.setVisibility(View.VISIBLE);
                percentageChange.setText(Math.round(priceDrop.getDropPercentage()) + "% off");
            } else {
                percentageChange.setVisibility(View.GONE);
            }

            tvFeedCtaBtn.setText(R.string.price_drop_cta_text);
            feedCtaBtn.setVisibility(View.VISIBLE);
            feedCtaBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A null endpoint makes the tap do nothing instead of opening an activity.
                    if (priceDrop.getEndPoint() != null) {
                        ActivityUtils.loadActivityByTypeWithAnimation(3, priceDrop.getEndPoint(), null, context);
                    }
                }
            });
        }
    }
}
