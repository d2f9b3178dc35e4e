/*
 * Carries one category's part of a search: the query, the products included and the total count
 * that match, with the category's name and id. totalResults is a long held apart from the list, so
 * it need not equal productDetails.size(). All five fields are final.
 */
package com.calberen.event.search;

import com.calberen.response.catalog.mobile.CatalogProductDTO;
import java.util.ArrayList;

/**
 * The products that a search found in one category, with the total that match.
 */
public class SearchProductListAvailableEvent {

    private final String searchQuery;
    private final ArrayList<CatalogProductDTO> productDetails;
    private final long totalResults;
    private final String categoryName;
    private final int categoryId;

    public SearchProductListAvailableEvent(String searchQuery, ArrayList<CatalogProductDTO> productDetails,
            long totalResults, String categoryName, int categoryId) {
        this.searchQuery = searchQuery;
        // Stored by reference, not copied; later changes to the caller's list are seen here.
        this.productDetails = productDetails;
        this.totalResults = totalResults;
        this.categoryName = categoryName;
        this.categoryId = categoryId;
    }

    public String getSearchQuery() {
        return searchQuery;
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
