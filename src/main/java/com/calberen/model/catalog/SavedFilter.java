package com.calberen.model.catalog;

import com.calberen.data.filter.CategoryFilterRequest;
import com.calberen.response.catalog.CatalogResults;
import com.calberen.response.catalog.browse.filter.BrowseNodeFilterGroup;
import com.calberen.response.catalog.browse.filter.brand.BrowseNodeBrand;
import com.calberen.response.catalog.browse.filter.range.BrowseNodeRangeFilter;
import com.calberen.response.catalog.browse.filter.term.BrowseNodeTermFilter;

/**
 * A finder search kept by the user: its name, the request (whose key is the filter's id) and the
 * filters it selects, as brands and filter groups holding only the selected values.
 */
public class SavedFilter {

    private String filterName;
    private CategoryFilterRequest filterData;
    private CatalogResults catalogResults;

    public SavedFilter() {
    }

    public SavedFilter(String filterName, CategoryFilterRequest filterData, CatalogResults results) {
        this.filterName = filterName;
        this.filterData = filterData;
        catalogResults = new CatalogResults();
        catalogResults.categoryId = results.categoryId;
        catalogResults.categoryName = results.categoryName;
        catalogResults.totalResults = results.totalResults;
        for (BrowseNodeBrand brand : results.browseNodeBrands) {
            if (brand.selected) catalogResults.browseNodeBrands.add(brand);
        }
        for (BrowseNodeFilterGroup group : results.browseNodeFilterGroups) {
            BrowseNodeFilterGroup chosen = new BrowseNodeFilterGroup();
            chosen.groupKey = group.groupKey;
            chosen.groupName = group.groupName;
            for (BrowseNodeRangeFilter value : group.rangeFilterValues) {
                if (value.selected) chosen.rangeFilterValues.add(value);
            }
            for (BrowseNodeTermFilter value : group.termFilterValues) {
                if (value.selected) chosen.termFilterValues.add(value);
            }
            if (chosen.rangeFilterValues.size() + chosen.termFilterValues.size() > 0) {
                catalogResults.browseNodeFilterGroups.add(chosen);
            }
        }
    }

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public CategoryFilterRequest getFilterData() {
        return filterData;
    }

    public CatalogResults getCatalogResults() {
        return catalogResults;
    }
}
