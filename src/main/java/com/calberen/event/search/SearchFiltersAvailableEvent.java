/*
 * Carries what is needed to build the filter and sort panel of a search: the brands, the price
 * range, the filter groups, the sort options with the chosen field and direction, and the query
 * they belong to. All eight values are final, set only in the constructor, and the getters return
 * them as stored.
 */
package com.calberen.event.search;

import com.calberen.finder.sort.SortOption;
import com.calberen.response.catalog.browse.filter.BrowseNodeFilterGroup;
import com.calberen.response.catalog.browse.filter.brand.BrowseNodeBrand;
import com.calberen.response.catalog.browse.filter.price.BrowseNodePriceRange;
import java.util.ArrayList;

/**
 * The filters and sort options of search results for the query; filterKey names the filter that
 * was changed (null on a first load).
 */
public class SearchFiltersAvailableEvent {

    private final ArrayList<BrowseNodeBrand> brands;
    private final BrowseNodePriceRange priceRange;
    private final ArrayList<BrowseNodeFilterGroup> filterGroups;
    /**
     * A receiver can use this to tell a refresh after one filter change apart from a full load.
     */
    private final String filterKey;
    /**
     * Each SortOption has its own selected flag; sortBy and sortType below are passed separately
     * and are not checked against it.
     */
    private final ArrayList<SortOption> sortFields;
    private final String sortBy;
    private final String sortType;
    private final String searchQuery;

    public SearchFiltersAvailableEvent(ArrayList<BrowseNodeBrand> brands, BrowseNodePriceRange priceRange, ArrayList<BrowseNodeFilterGroup> filterGroups,
            String filterKey, ArrayList<SortOption> sortFields, String sortBy, String sortType, String searchQuery) {
        // The lists are stored by reference, not copied, so the sender and every receiver share
        // the same list objects.
        this.brands = brands;
        this.priceRange = priceRange;
        this.filterGroups = filterGroups;
        this.filterKey = filterKey;
        this.sortFields = sortFields;
        this.sortBy = sortBy;
        this.sortType = sortType;
        this.searchQuery = searchQuery;
    }

    public ArrayList<BrowseNodeBrand> getBrands() {
        return brands;
    }

    public BrowseNodePriceRange getPriceRange() {
        return priceRange;
    }

    public ArrayList<BrowseNodeFilterGroup> getFilterGroups() {
        return filterGroups;
    }

    public String getFilterKey() {
        return filterKey;
    }

    public ArrayList<SortOption> getSortFields() {
        return sortFields;
    }

    public String getSortBy() {
        return sortBy;
    }

    public String getSortType() {
        return sortType;
    }

    public String getSearchQuery() {
        return searchQuery;
    }
}
