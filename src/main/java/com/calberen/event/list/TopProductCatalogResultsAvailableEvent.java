package com.calberen.event.list;

import com.calberen.response.catalog.CatalogResults;

/**
 * A page of a top products catalog, or null when it failed, with the catalog's URL.
 */
public class TopProductCatalogResultsAvailableEvent {

    private final CatalogResults results;
    private final String catalogUrl;

    public TopProductCatalogResultsAvailableEvent(CatalogResults results, String catalogUrl) {
        this.results = results;
        this.catalogUrl = catalogUrl;
    }

    public CatalogResults getResults() {
        return results;
    }

    public String getCatalogUrl() {
        return catalogUrl;
    }
}
