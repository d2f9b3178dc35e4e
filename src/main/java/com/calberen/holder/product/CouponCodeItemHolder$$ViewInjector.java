/*
 * Wires the seven views of a coupon box into CouponCodeItemHolder's fields by id: heading, coupon
 * text, code, three price texts and the store button. reset drops every one of these references.
 */
package com.calberen.holder.product;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.calberen.R;

public class CouponCodeItemHolder$$ViewInjector {
    /**
     * Each lookup is required, so a layout missing any of these ids fails with an error naming the
     * field. The views are assigned one at a time in this order.
     */
    public static void inject(Finder finder, final CouponCodeItemHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_coupon_box_heading, "field 'tvCouponBoxHeading'");
        target.tvCouponBoxHeading = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_coupon_code_str, "field 'tvCouponCodeStr'");
        target.tvCouponCodeStr = (TextView) view;
        view = finder.findRequiredView(source, R.id.coupon_box_code, "field 'couponBoxCode'");
        target.couponBoxCode = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_original_price, "field 'tvOriginalPrice'");
        target.tvOriginalPrice = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_discount_price, "field 'tvDiscountPrice'");
        target.tvDiscountPrice = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_final_price, "field 'tvFinalPrice'");
        target.tvFinalPrice = (TextView) view;
        view = finder.findRequiredView(source, R.id.go_to_store_coupon_button, "field 'goToStoreCouponButton'");
        target.goToStoreCouponButton = (Button) view;
    }

    /**
     * Nulls all seven fields. After this the holder holds no views, and it must be injected again
     * before bindCoupon is used.
     */
    public static void reset(CouponCodeItemHolder target) {
        target.tvCouponBoxHeading = null;
        target.tvCouponCodeStr = null;
        target.couponBoxCode = null;
        target.tvOriginalPrice = null;
        target.tvDiscountPrice = null;
        target.tvFinalPrice = null;
        target.goToStoreCouponButton = null;
    }
}
