package com.calberen.response.search;

import com.calberen.data.filter.CategoryFilter;
import com.calberen.finder.sort.SortOption;
import com.calberen.response.catalog.mobile.CatalogProductDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of what a search found across categories: the products and their total, the categories
 * they are in, and the sort options.
 */
public class SearchQueryResponse {

    public long totalResults;
    public ArrayList<CatalogProductDTO> products = new ArrayList<CatalogProductDTO>();
    public ArrayList<SortOption> sortFields = new ArrayList<SortOption>();
    private List<CategoryFilter> categoryFilters;

    public List<CategoryFilter> getCategoryFilters() {
        return categoryFilters;
    }
}
