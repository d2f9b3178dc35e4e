/*
 * Value holder for one saved favourite or alert, with getters only and no setters, so an item's
 * fields do not change after it is built.
 */
package com.calberen.response.login;

/**
 * One favourite or alert: its product and category, the price it was set at and when.
 */
public class AlertItemData {

    private long id;
    private long alertId;
    private long productId;
    private long finderCategoryId;
    private long startPrice;
    /**
     * The creation time is kept as the text it was given and is never parsed.
     */
    private String createdAt;

    public AlertItemData() {
    }

    /**
     * Builds an item on the device before the server has assigned it ids, so id and alertId stay 0
     * here.
     */
    public AlertItemData(long productId, long finderCategoryId, long startPrice, String createdAt) {
        this.productId = productId;
        this.finderCategoryId = finderCategoryId;
        this.startPrice = startPrice;
        this.createdAt = createdAt;
    }

    public long getId() {
        return id;
    }

    public long getAlertId() {
        return alertId;
    }

    public long getProductId() {
        return productId;
    }

    public long getFinderCategoryId() {
        return finderCategoryId;
    }

    public long getStartPrice() {
        return startPrice;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
