package com.calberen.event.product.variants;

import com.calberen.response.page.detail.variants.VariantPricesResponse;

/**
 * Posted when a store's prices for a product variant arrived.
 */
public class VariantPricesAvailableEvent {

    private final VariantPricesResponse response;

    public VariantPricesAvailableEvent(VariantPricesResponse response) {
        this.response = response;
    }

    public VariantPricesResponse getResponse() {
        return response;
    }
}
