package com.calberen.response.compare;

import java.util.List;

/**
 * A titled list of comparisons, e.g. the popular comparisons of a category.
 */
public class ProductComparisonHeaderItem {

    private String title;
    private List<ProductComparisonItem> compareList;

    public String getTitle() {
        return title;
    }

    public List<ProductComparisonItem> getCompareList() {
        return compareList;
    }
}
