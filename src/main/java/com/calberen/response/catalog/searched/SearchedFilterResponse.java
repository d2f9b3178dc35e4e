package com.calberen.response.catalog.searched;

import com.calberen.model.catalog.SavedFilter;

import java.util.List;

/**
 * The finder searches the user ran lately, the latest first.
 */
public class SearchedFilterResponse {

    private final List<SavedFilter> searchedFilters;

    public SearchedFilterResponse(List<SavedFilter> searchedFilters) {
        this.searchedFilters = searchedFilters;
    }

    public List<SavedFilter> getSearchedFilters() {
        return searchedFilters;
    }
}
