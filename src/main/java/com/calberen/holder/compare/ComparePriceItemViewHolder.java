/*
 * Shows one store's offer in a comparison price list: price, store name and an optional coupon
 * line, with the whole row opening the store's landing page. bindStorePrice fills the views and
 * installs the row's click handler. setGaLabel and setGaAction supply analytics values that the
 * handler reads only when clicked, so they may be set before or after binding.
 */
package com.calberen.holder.compare;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.analytics.AnalyticsTracker;
import com.calberen.analytics.EventTracker;
import com.calberen.response.page.detail.price.ProductStorePriceInfo;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;

public class ComparePriceItemViewHolder extends RecyclerView.ViewHolder {
    @InjectView(R.id.productPriceTv)
    TextView productPriceTv;
    @InjectView(R.id.productStoreTv)
    TextView productStoreTv;
    @InjectView(R.id.tvCouponCode)
    TextView tvCouponCode;
    /**
     * Both stay null until their setters run, and in that case the click handler passes null on to
     * the trackers.
     */
    private String gaLabel;
    private String gaAction;

    public ComparePriceItemViewHolder(View view) {
        super(view);
        ButterKnife.inject(this, view);
        applyTypefaces();

    }

    private void applyTypefaces() {
        productPriceTv.setTypeface(FontUtils.getRobotoMediumFont());
        productStoreTv.setTypeface(FontUtils.getRobotoMediumFont());
    }

    /**
     * A null info returns without changing the views or the row's click handler.
     */
    public void bindStorePrice(final Context context, final ProductStorePriceInfo info) {
        if (info != null) {
            // Total price wins over store price. When both are 0, the text is cleared.
            if (info.getTotalPrice() != 0) {
                   Spanned text = StringUtils.displayNumberInRupeesWithoutColor(Double.valueOf(info.getTotalPrice()).toString());
                productPriceTv.setText(text);

            } else if (info.getStorePrice() != 0) {
                Spanned text = StringUtils.displayNumberInRupeesWithoutColor(Double.valueOf(info.getStorePrice()).toString());
                productPriceTv.setText(text);
            } else {
                productPriceTv.setText("");
            }

            // GONE, unlike INVISIBLE, also gives up the coupon line's space when there is no code.
            if (StringUtils.isNotEmpty(info.getCouponCode())){
                tvCouponCode.setVisibility(View.VISIBLE);
                tvCouponCode.setText(StringUtils.displayCompareCouponCodeText(info.getCouponCode()));
            }
            else
                tvCouponCode.setVisibility(View.GONE);


            productStoreTv.setText(info.getSourceName());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a landing page the click does nothing, not even tracking.
                    if (info != null && info.getLandingPage() != null) {

                        try{
                            EventTracker.trackEvent(AppUtils.getGaEventCategory((Activity)context), "GTS - Compare", gaLabel,1L);
                            AnalyticsTracker.trackEvent(AppUtils.getGaEventCategory((Activity)context), "GTS - Compare", gaLabel);
                            // The tracked amount prefers the store price while the displayed one
                            // prefers the total price: a store price of 100 and a total of 120
                            // show 120 but report 100.
                            EventTracker.trackStoreClick(EventTracker.getStoreClickCategory(ComparePriceItemViewHolder.this.gaAction,info),gaAction,info.getSourceName(),StringUtils.getOriginParamFromUrl(info.getLandingPage()),info.getStorePrice()>0?info.getStorePrice():info.getTotalPrice());
                        }catch (Exception e){}


                        // The page opens after tracking; because of the empty catch, a tracker
                        // failure or a context that is not an Activity does not stop this call.
                        ActivityUtils.startWebActivity(context, ActivityUtils.getTrackingUrl(info.getLandingPage()), null, null);
                    }
                }
            });
        }
    }

    public void setGaLabel(String label) {
        gaLabel = label;
    }

    public void setGaAction(String action) {
        gaAction = action;
    }
}
