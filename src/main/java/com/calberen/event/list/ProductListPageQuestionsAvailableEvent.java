/*
 * Pairs a questions response with the id of the page it was loaded for, so receivers can match it
 * to the page they show.
 */
package com.calberen.event.list;

import com.calberen.response.page.list.ProductListPageQnaResponse;

/**
 * The questions of a product list page have loaded.
 */
public class ProductListPageQuestionsAvailableEvent {
    /**
     * A primitive long, so unlike the response it can never be null.
     */
    private final long pageId;
    private final ProductListPageQnaResponse response;

    public ProductListPageQuestionsAvailableEvent(long pageId, ProductListPageQnaResponse response) {
        this.pageId = pageId;
        this.response = response;
    }

    public long getPageId() {
        return pageId;
    }

    public ProductListPageQnaResponse getResponse() {
        return response;
    }
}
