package com.calberen.response.compare;

import com.calberen.response.page.detail.comp.MinimalBasicProductDetail;

import java.util.List;

/**
 * One comparison: its two to four products and the end point of its compare page.
 */
public class ProductComparisonItem {

    private List<MinimalBasicProductDetail> compareProducts;
    private String apiEndPoints;

    public List<MinimalBasicProductDetail> getCompareProducts() {
        return compareProducts;
    }

    public String getApiEndPoints() {
        return apiEndPoints;
    }
}
