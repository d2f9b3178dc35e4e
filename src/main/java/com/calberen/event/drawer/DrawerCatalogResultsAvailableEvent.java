package com.calberen.event.drawer;

import com.calberen.response.catalog.CatalogResults;

/**
 * A page of a category's catalog for a drawer (1 or -1), or null when it failed.
 */
public class DrawerCatalogResultsAvailableEvent {

    private final CatalogResults results;
    private final String categoryName;
    private final int drawerType;

    public DrawerCatalogResultsAvailableEvent(CatalogResults results, String categoryName, int drawerType) {
        this.results = results;
        this.categoryName = categoryName;
        this.drawerType = drawerType;
    }

    public CatalogResults getResults() {
        return results;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getDrawerType() {
        return drawerType;
    }
}
