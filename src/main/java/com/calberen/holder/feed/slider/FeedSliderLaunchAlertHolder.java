/*
 * Shows a launch-alert card in the feed slider by reusing the product-list item holder on the same
 * item view. The constructor switches off most of that holder's extras. bind first lets the base
 * holder fill the shared card views. Then, only when the feed item carries a launch alert, it sets
 * up the call-to-action button and passes the alert's product detail to the wrapped holder. Both
 * click listeners open the same activity type with the product's endpoint.
 */
package com.calberen.holder.feed.slider;

import android.content.Context;
import android.view.View;

import com.calberen.R;
import com.calberen.holder.product.defaultList.DefaultProductListItemHolder;
import com.calberen.response.page.header.item.FeedHeaderItem;
import com.calberen.utils.ActivityUtils;

public class FeedSliderLaunchAlertHolder extends FeedSliderBaseHolder {

    DefaultProductListItemHolder productHolder;

    public FeedSliderLaunchAlertHolder(View itemView) {
        super(itemView);
        // The wrapped holder binds against this card's own item view, so its name, button and spec
        // views are the ones in this layout.
        productHolder = new DefaultProductListItemHolder(itemView, null, null);
        productHolder.setRank(false, 0);
        productHolder.setShowViews(false);
        productHolder.setShowOptions(false);
        productHolder.setShowOptionsIcon(false);
        productHolder.setShowDivider(false);
        productHolder.setShowCompare(false);
        productHolder.setShowSpecScore(false);
        // Caps the spec options that the product row lists at three.
        productHolder.setMaxSpecOptions(3);
    }

    @Override
    public void bind(final Context context, final FeedHeaderItem feedItem) {
        super.bind(context, feedItem);

        // With no launch alert, the CTA button and the product views keep whatever the base bind
        // and earlier binds left in them.
        if (feedItem.getLauchAlert() != null) {

            tvFeedCtaBtn.setText(R.string.launch_alert_cta_text);
            feedCtaBtn.setVisibility(View.VISIBLE);

            feedCtaBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityUtils.loadActivityByTypeWithAnimation(3, feedItem.getLauchAlert().getOverviewSpecProductDetail().endPoint, null, context);
                }
            });


            productHolder.bind(context, feedItem.getLauchAlert().getOverviewSpecProductDetail(), false);
            productHolder.getNotifyBtn().setText("VIEW DETAILS");
            productHolder.getNotifyBtn().setTextColor(context.getResources().getColor(R.color.button_accent));
            productHolder.getNotifyBtn().setBackgroundResource(R.drawable.frosted_background_pressed_text_button);

            productHolder.getNotifyBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityUtils.loadActivityByTypeWithAnimation(3, feedItem.getLauchAlert().getOverviewSpecProductDetail().endPoint, null, context);
                }
            });
            // The notify button is restyled and given a listener, then hidden, so on this card
            // only the CTA button opens the product.
            productHolder.getNotifyBtn().setVisibility(View.GONE);
            // The view returned by applyTypefaces is hidden as well.
            productHolder.applyTypefaces().setVisibility(View.GONE);
            // The name view is reused as a section heading instead of showing the product name.
            productHolder.getNameView().setText("Key Features");
        }
    }
}
