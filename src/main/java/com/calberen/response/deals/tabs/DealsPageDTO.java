package com.calberen.response.deals.tabs;

import com.calberen.response.page.BasePageDTO;
import com.calberen.response.page.header.item.DealsHeaderItem;

import java.util.List;

/**
 * A deals page: its tabs and the first deals of the tab asked for.
 */
public class DealsPageDTO extends BasePageDTO {

    private List<DealsHeaderItem> deals;

    public List<DealsHeaderItem> getDeals() {
        return deals;
    }
}
