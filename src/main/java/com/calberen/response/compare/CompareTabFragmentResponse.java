package com.calberen.response.compare;

import java.util.List;

/**
 * One tab of the compare landing page: its category, the image of an empty compare slot and the
 * category's popular comparisons.
 */
public class CompareTabFragmentResponse {

    private long categoryId;
    private String imageUrl;
    private List<ProductComparisonHeaderItem> compareHeaders;

    public long getCategoryId() {
        return categoryId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<ProductComparisonHeaderItem> getCompareHeaders() {
        return compareHeaders;
    }
}
