/*
 * Fills a coupon box for one store's price entry. It shows a heading, the coupon text and code,
 * and the original, discount and final prices. The button copies the code to the clipboard, opens
 * the store's landing page and records a coupon-copy event. The constructor injects the views and
 * keeps the context and price info. The tap handler reads trackingSource when the button is
 * pressed, so setTrackingSource should be called before then.
 */
package com.calberen.holder.product;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.analytics.EventTracker;
import com.calberen.response.page.detail.price.ProductStorePriceInfo;
import com.calberen.utils.StringUtils;

public class CouponCodeItemHolder {

    @InjectView(R.id.tv_coupon_box_heading)
    TextView tvCouponBoxHeading;
    @InjectView(R.id.tv_coupon_code_str)
    TextView tvCouponCodeStr;
    @InjectView(R.id.coupon_box_code)
    TextView couponBoxCode;
    @InjectView(R.id.tv_original_price)
    TextView tvOriginalPrice;
    @InjectView(R.id.tv_discount_price)
    TextView tvDiscountPrice;
    @InjectView(R.id.tv_final_price)
    TextView tvFinalPrice;
    @InjectView(R.id.go_to_store_coupon_button)
    Button goToStoreCouponButton;
    ProductStorePriceInfo priceInfo;
    Context context;

    private ClipboardManager clipboardManager;
    private ClipData clipData;
    private String trackingSource;

    public CouponCodeItemHolder(Context context, View containerView, ProductStorePriceInfo priceInfo) {
        ButterKnife.inject(this, containerView);
        this.context = context;
        this.priceInfo = priceInfo;
    }

    public void setTrackingSource(String trackingSource) {
        this.trackingSource = trackingSource;
    }

    public void bindCoupon(String productName) {

        if (priceInfo.sourceName != null && !priceInfo.sourceName.isEmpty()) {
            // Capitalises only the first letter of the store name. For example, "shop" and "Phone
            // X" give "Shop Coupon Code For Phone X".
            String storeNameCapitalised = priceInfo.sourceName.substring(0, 1).toUpperCase() + priceInfo.sourceName.substring(1);
            String couponCodeHeading = storeNameCapitalised + " Coupon Code For " + productName;
            tvCouponBoxHeading.setText(couponCodeHeading);
        }

        // A blank or whitespace-only coupon text falls back to a sentence built from the code,
        // such as "Apply SAVE10 to get this price".
        if (priceInfo.couponCodeStr != null && !priceInfo.getCouponCodeStr().trim().equals("")) {
            tvCouponCodeStr.setText(priceInfo.couponCodeStr);
        } else {
            tvCouponCodeStr.setText("Apply " + priceInfo.getCouponCode() + " to get this price");
        }

        if (priceInfo.getCouponCode() != null) {
            couponBoxCode.setText(priceInfo.getCouponCode());
        }

        // The prices are filled only when both totals are nonzero. The discount is storePrice
        // minus totalPrice. For example, 15000 and 13500 pass "1500.0" to the rupee formatter.
        if (0.0 != priceInfo.totalPrice
                && 0.0 != priceInfo.storePrice) {
            Spanned costPrice = StringUtils.displayNumberInRupees(Double.valueOf(priceInfo.totalPrice).toString());
            tvFinalPrice.setText(costPrice);
            Spanned discountPrice = StringUtils.displayNumberInRupees(Double.valueOf(priceInfo.storePrice - priceInfo.totalPrice).toString());
            tvDiscountPrice.setText(discountPrice);
            Spanned originalPrice = StringUtils.displayNumberInRupees(Double.valueOf(priceInfo.storePrice).toString());
            tvOriginalPrice.setText(originalPrice);
        }

        // No click handler is attached when the landing page is null.
        if (priceInfo != null && priceInfo.getLandingPage() != null) {
            goToStoreCouponButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

                    // The code is put on the clipboard before the landing page opens, so the user
                    // can paste it at the store.
                    clipData = ClipData.newPlainText("text", priceInfo.couponCode);
                    clipboardManager.setPrimaryClip(clipData);

                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(priceInfo.getLandingPage())));

                    // Tracking runs after the page has already been launched. It reports
                    // storePrice when that is positive and otherwise totalPrice. Any exception is
                    // caught.
                    try {
                        String eventLabel = EventTracker.buildCouponLabel(trackingSource, priceInfo);
                        EventTracker.trackCouponCopy(eventLabel, trackingSource, priceInfo.getSourceName(), StringUtils.getOriginParamFromUrl(priceInfo.getLandingPage()),
                                priceInfo.getStorePrice() > 0 ? priceInfo.getStorePrice() : priceInfo.getTotalPrice());
                    } catch (Exception e) {
                    }
                }
            });
        }
    }
}
