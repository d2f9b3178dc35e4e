/*
 * Carries one load of finder products with the category key, name and id they came for and the
 * match count; each value is kept and returned as given.
 */
package com.calberen.event.catalog;

import com.calberen.response.catalog.mobile.CatalogProductDTO;
import java.util.ArrayList;

/**
 * The products of the finder results for a category key, with the total that match.
 */
public class FinderProductListAvailableEvent {

    /**
     * When built by CategoryFilterRequest.getCategoryKey, equal selections give equal strings,
     * since its filters sit in sorted TreeMap and TreeSet order.
     */
    private final String categoryKey;
    private final ArrayList<CatalogProductDTO> productDetails;
    private final long totalResults;
    private final String categoryName;
    /**
     * An int, as in CategoryFilterRequest, unlike the long in FinderHeadersDataAvailableEvent.
     */
    private final int categoryId;

    public FinderProductListAvailableEvent(String categoryKey, ArrayList<CatalogProductDTO> productDetails,
            long totalResults, String categoryName, int categoryId) {
        this.categoryKey = categoryKey;
        this.productDetails = productDetails;
        this.totalResults = totalResults;
        this.categoryName = categoryName;
        this.categoryId = categoryId;
    }

    public String getCategoryKey() {
        return categoryKey;
    }

    public ArrayList<CatalogProductDTO> getProductDetails() {
        return productDetails;
    }

    public long getTotalResults() {
        return totalResults;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getCategoryId() {
        return categoryId;
    }
}
