/*
 * Carries a category's header sections with its id; both are kept as given.
 */
package com.calberen.event.catalog;

import com.calberen.response.page.header.BaseHeader;
import java.util.ArrayList;

/**
 * The sections shown above a category's finder results.
 */
public class FinderHeadersDataAvailableEvent {

    /**
     * A long, while FinderProductListAvailableEvent carries its category id as an int.
     */
    private final long categoryId;
    private final ArrayList<BaseHeader<?>> headers;

    public FinderHeadersDataAvailableEvent(long categoryId, ArrayList<BaseHeader<?>> headers) {
        this.categoryId = categoryId;
        this.headers = headers;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public ArrayList<BaseHeader<?>> getHeaders() {
        return headers;
    }
}
