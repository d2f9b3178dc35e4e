/*
 * Delivers a listing response together with the URL it came from, both final, so a receiver can
 * check the URL against the listing it requested.
 */
package com.calberen.event.finder;

import com.calberen.response.page.finder.FinderCategoryListingResponse;

/**
 * A finder listing, with the URL it was fetched from.
 */
public class FinderCategoryListingAvailableEvent {

    /**
     * Lets receivers tell which request this listing answers.
     */
    private final String url;
    private final FinderCategoryListingResponse listing;

    public FinderCategoryListingAvailableEvent(String url, FinderCategoryListingResponse listing) {
        this.url = url;
        this.listing = listing;
    }

    public String getUrl() {
        return url;
    }

    public FinderCategoryListingResponse getListing() {
        return listing;
    }
}
