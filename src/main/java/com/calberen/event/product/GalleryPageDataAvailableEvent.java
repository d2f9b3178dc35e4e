package com.calberen.event.product;

import com.calberen.response.gallery.ProductGalleryResponse;

/**
 * Posted when a product's gallery arrived (null when the load failed), with the gallery it was
 * asked for.
 */
public class GalleryPageDataAvailableEvent {

    private final ProductGalleryResponse response;
    private final String productId;

    public GalleryPageDataAvailableEvent(ProductGalleryResponse response, String productId) {
        this.response = response;
        this.productId = productId;
    }

    public ProductGalleryResponse getResponse() {
        return response;
    }

    public String getProductId() {
        return productId;
    }
}
