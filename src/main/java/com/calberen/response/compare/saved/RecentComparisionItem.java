/*
 * Holds one comparison's products as the list stored in the field, which is null until it is
 * filled.
 */
package com.calberen.response.compare.saved;

import com.calberen.response.page.detail.comp.BasicProductDetail;

import java.util.List;

/**
 * One recent comparison: its products.
 */
public class RecentComparisionItem {

    private List<BasicProductDetail> basicProductDetails;

    public List<BasicProductDetail> getBasicProductDetails() {
        return basicProductDetails;
    }
}
