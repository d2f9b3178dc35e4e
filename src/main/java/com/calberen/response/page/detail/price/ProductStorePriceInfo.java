package com.calberen.response.page.detail.price;

import java.util.List;

/**
 * A store's offer for a product: the store, its logo and page, its price with and without
 * charges, stock, the variant's colour and how many variants the store sells, coupon (a code to
 * copy, or a popup page), offers, cash back and delivery time.
 */
public class ProductStorePriceInfo {

    public String sourceName;
    public String productName;
    private String storeLogo;
    private String landingPage;
    public String couponCode;
    public String couponCodeStr;
    public String couponEndURL;
    public String couponType;
    public double storePrice;
    public double totalPrice;
    public boolean outOfStock;
    public boolean isOfflineStore;
    public String colorCode;
    public String colorName;
    public int noOfVariants;
    public boolean isMultiOfferAvailable;
    public List<String> offersList;
    private String offerMessageNew;
    private String cashBackText;
    private String deliveryTime;

    public String getSourceName() {
        return sourceName;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public String getLandingPage() {
        return landingPage;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getCouponCodeStr() {
        return couponCodeStr;
    }

    public double getStorePrice() {
        return storePrice;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public boolean isOutOfStock() {
        return outOfStock;
    }

    /** The store's offer in HTML, links allowed. */
    public String getOfferMessageNew() {
        return offerMessageNew;
    }

    public List<String> getOffersList() {
        return offersList;
    }

    public String getCashBackText() {
        return cashBackText;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }
}
