/*
 * Delivers the pages loaded for a list URL together with that URL, so a receiver can tell which
 * list they belong to.
 */
package com.calberen.event.list;

import com.calberen.response.page.list.ProductListPageDTO;
import java.util.ArrayList;

/**
 * The product list pages under a list URL.
 */
public class ProductListPageAvailableEvent {

    private final String listUrl;
    private final ArrayList<ProductListPageDTO> pages;

    public ProductListPageAvailableEvent(String listUrl, ArrayList<ProductListPageDTO> pages) {
        this.listUrl = listUrl;
        this.pages = pages;
    }

    public String getListUrl() {
        return listUrl;
    }

    /**
     * Returns the list the constructor was given, not a copy, so a change made by one receiver is
     * seen by the others.
     */
    public ArrayList<ProductListPageDTO> getPages() {
        return pages;
    }
}
