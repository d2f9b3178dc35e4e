/*
 * Holds the server's answer to a favourite or alert change in private fields with plain getters
 * and setters. No method checks or links the values.
 */
package com.calberen.response.favourites;

/**
 * The answer to a favourite or alert (customer activity) change: whether it was stored, and the
 * product, category, alert type and request it was for.
 */
public class CustomerActivityResponse {

    private boolean activityInserted;
    /**
     * A boxed Long that can be null; unboxing it into a long while it is null throws
     * NullPointerException.
     */
    private Long catId;
    /**
     * An int, so a value that was never set reads as 0, not null.
     */
    private int productId;
    private int requestId;
    private String alertType;
    /**
     * Boxed like catId, and may be null when no price is given.
     */
    private Long productPrice;

    public boolean isActivityInserted() {
        return activityInserted;
    }

    public void setActivityInserted(boolean activityInserted) {
        this.activityInserted = activityInserted;
    }

    public Long getCatId() {
        return catId;
    }

    public void setCatId(Long catId) {
        this.catId = catId;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getRequestId() {
        return requestId;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public String getAlertType() {
        return alertType;
    }

    public void setAlertType(String alertType) {
        this.alertType = alertType;
    }

    public Long getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(Long productPrice) {
        this.productPrice = productPrice;
    }
}
