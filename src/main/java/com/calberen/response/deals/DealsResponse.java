package com.calberen.response.deals;

import com.calberen.response.page.header.item.DealsHeaderItem;

import java.util.List;

/**
 * One page of the deals of a deals tab.
 */
public class DealsResponse {

    private List<DealsHeaderItem> deals;

    public List<DealsHeaderItem> getDeals() {
        return deals;
    }
}
