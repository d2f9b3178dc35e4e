package com.calberen.response.page.detail.price;

/**
 * A store's offer for a product: the store, its page, its price with and without charges, and a
 * coupon code if any.
 */
public class ProductStorePriceInfo {

    private String sourceName;
    private String landingPage;
    private String couponCode;
    private double storePrice;
    private double totalPrice;

    public String getSourceName() {
        return sourceName;
    }

    public String getLandingPage() {
        return landingPage;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public double getStorePrice() {
        return storePrice;
    }

    public double getTotalPrice() {
        return totalPrice;
    }
}
