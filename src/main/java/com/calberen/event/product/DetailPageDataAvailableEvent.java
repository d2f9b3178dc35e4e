package com.calberen.event.product;

import com.calberen.response.page.detail.DetailPageResponse;

/**
 * Posted when the main load of a product page arrived (null when the load failed), with the product it was for.
 */
public class DetailPageDataAvailableEvent {

    private final DetailPageResponse detailPageResponse;
    private final String productId;

    public DetailPageDataAvailableEvent(DetailPageResponse detailPageResponse, String productId) {
        this.detailPageResponse = detailPageResponse;
        this.productId = productId;
    }

    public DetailPageResponse getDetailPageResponse() {
        return detailPageResponse;
    }

    public String getProductId() {
        return productId;
    }
}
