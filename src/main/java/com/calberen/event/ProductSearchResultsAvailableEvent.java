/*
 * Hands one list of found products from the code that builds the event to the code that reads it.
 */
package com.calberen.event;

import com.calberen.response.page.detail.comp.BasicProductDetail;
import java.util.ArrayList;

/**
 * The products that a search within a category found.
 */
public class ProductSearchResultsAvailableEvent {

    private final ArrayList<BasicProductDetail> products;

    /**
     * Keeps the caller's list, not a copy.
     */
    public ProductSearchResultsAvailableEvent(ArrayList<BasicProductDetail> products) {
        this.products = products;
    }

    public ArrayList<BasicProductDetail> getProducts() {
        return products;
    }
}
