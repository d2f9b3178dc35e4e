package com.calberen.response.list;

import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;

import java.util.List;

/**
 * A list of products as the server answers it, each with its overview.
 */
public class MultipleProductResponseWrapper {

    private List<OverviewSpecProductDetail> products;

    public List<OverviewSpecProductDetail> getProducts() {
        return products;
    }
}
