/*
 * Builds the best-buy price card on a product detail page. The constructor stores the response and
 * inflates a price container into the base view's options area. It adds one price row per store
 * entry, a view-all footer and, when the product has a positive latest price, a price-alert row.
 * The alert row is driven by a ProductAlertHolder subclass whose event handlers rewrite the price
 * text and icon. Callers wire the footer through setMoreClickListener and setFooterVisible, and
 * call releaseAlert when the view is no longer needed.
 */
package com.calberen.holder.product.price;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calberen.R;
import com.calberen.event.alert.AlertAddedEvent;
import com.calberen.event.pricealert.PriceAlertDataChangedEvent;
import com.calberen.holder.product.ProductAlertHolder;
import com.calberen.holder.product.ProductPriceItemHolder;
import com.calberen.holder.product.review.ProductCategoryBaseView;
import com.calberen.response.page.detail.DetailPageResponse;
import com.calberen.response.page.detail.price.ProductStorePriceInfo;
import com.calberen.utils.AppCollectionUtils;
import com.calberen.utils.FontUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

public class BestBuyPriceView extends ProductCategoryBaseView {

    /**
     * Stays null unless showBestBuyPrices passes its early return, so the footer setters below do
     * nothing when there are no best-buy prices.
     */
    LinearLayout footerLayout = null;
    DetailPageResponse detailResponse;

    /**
     * At most one alert holder is kept; bindPriceAlert unregisters the previous one before
     * creating another.
     */
    private ProductAlertHolder productAlertHolder;

    /**
     * All rendering happens here, so the response must be complete when the view is built; nothing
     * in this class rebinds it later.
     */
    public BestBuyPriceView(Context context, ViewGroup parent, DetailPageResponse response) {
        super(context, parent);
        detailResponse = response;
        showBestBuyPrices();
    }

    private void bindPriceAlert(Context context, DetailPageResponse response, final TextView priceTv, final ImageView alertIv) {
        if(response == null || priceTv == null)
            return;

        // Unregistering first keeps an older holder from still handling alert events and writing
        // to the same TextView.
        if(productAlertHolder != null) {
            productAlertHolder.unregister();
        }

        productAlertHolder = new ProductAlertHolder(context, response.getOverviewSpecProductDetail(), priceTv){
            @Override
            public void setLabel(String label) {
                if(priceTv != null) {
                    priceTv.setText(label);
                    // The icon is recomputed from isAlertActive() each time the label is written,
                    // so text and icon change together.
                    alertIv.setImageResource(isAlertActive() ? R.drawable.icon_set : R.drawable.icon_not_set);
                }
            }

            @Override
            @Subscribe
            public void onAlertAdded(AlertAddedEvent alertAddedEvent) {
                super.onAlertAdded(alertAddedEvent);
            }

            @Subscribe
            public void onAlertsChanged(PriceAlertDataChangedEvent dataChangedEvent) {
                // Any change in price-alert data rebinds the whole holder instead of patching only
                // the label.
                bindView();
            }
        };

        productAlertHolder.bindView();
    }

    private void showBestBuyPrices() {
        // With no response or an empty best-buy list, nothing is added and footerLayout stays
        // null.
        if(detailResponse == null || !AppCollectionUtils.isNotEmpty(detailResponse.getProductPriceListBestBuy()))
            return;

        // The base view's more button is hidden. The view-all footer inside the inflated container
        // takes its place, as setMoreClickListener below shows.
        hideMoreButton();

        setTitle(getContext().getString(R.string.best_buy_prices));

        ArrayList<ProductStorePriceInfo> infos = detailResponse.getProductPriceListBestBuy();

        // The container is inflated without attaching, so it gets layout params from the options
        // container, then it is added explicitly.
        View priceView = getInflater().inflate(R.layout.product_overview_price_container, getOptionsContainer(), false);
        getOptionsContainer().addView(priceView);

        LinearLayout placeholder = (LinearLayout)priceView.findViewById(R.id.price_holder);
        ProductPriceItemHolder priceItemHolder;
        // Rows follow list order, and each row receives its index i together with its price entry.
        for(int i=0; i<infos.size(); i++) {
            ProductStorePriceInfo priceInfo = infos.get(i);
            View view = getInflater().inflate(R.layout.adapter_product_price_item,placeholder, false);
            priceItemHolder = new ProductPriceItemHolder(getContext(), view,detailResponse.getOverviewSpecProductDetail());
            priceItemHolder.setSource("overview");
            priceItemHolder.setFeaturesEnabled(true);
            priceItemHolder.bind(priceInfo,i);

            placeholder.addView(view);
        }

        footerLayout = (LinearLayout)priceView.findViewById(R.id.footer_layout);
        TextView footerTv = (TextView)priceView.findViewById(R.id.footer_tv);
        footerTv.setTypeface(FontUtils.getRobotoMediumFont());
        footerTv.setText(R.string.view_all_prices);

        //alerts
        View priceAlertLayout = priceView.findViewById(R.id.price_alert_layout);
        // The alert row is shown only for a product with a latest price above 0; otherwise it is
        // hidden in the else branch.
        if (detailResponse.getOverviewSpecProductDetail() != null && detailResponse.getOverviewSpecProductDetail().latestPrice > 0)
        {
            ImageView iconImg = (ImageView) priceView.findViewById(R.id.icon_img);
            TextView priceTv = (TextView) priceView.findViewById(R.id.price_tv);
            TextView labelTv = (TextView) priceView.findViewById(R.id.label_tv);
            labelTv.setTypeface(FontUtils.getRobotoRegularFont());
            priceTv.setTypeface(FontUtils.getRobotoMediumFont());

            labelTv.setText(getContext().getString(R.string.set_price_alert_product, detailResponse.getOverviewSpecProductDetail().getNameToDisplay()));

            bindPriceAlert(getContext(), detailResponse,priceTv, iconImg);

            ((LinearLayout) getOptionsContainer().getParent()).setPadding(0, 0, 0, 0);

            // With the alert row present, the container's padding is removed above and a CardView
            // content view loses its elevation.
            if (getContentView() instanceof CardView) {
                ((CardView) getContentView()).setCardElevation(0);
            }
        } else {
            priceAlertLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when no alert holder was created, for example when the product had no positive
     * latest price.
     */
    public void releaseAlert() {
        if(productAlertHolder != null)
            productAlertHolder.unregister();
    }

    @Override
    public void setMoreClickListener(View.OnClickListener listener) {
        if(footerLayout != null)
            footerLayout.setOnClickListener(listener);
    }

    public void setFooterVisible(boolean isVisible) {
        if(footerLayout != null) {
            footerLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }
}
