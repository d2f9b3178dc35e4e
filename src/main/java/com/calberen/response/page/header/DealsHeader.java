package com.calberen.response.page.header;

import com.calberen.response.page.header.item.DealsHeaderItem;

/**
 * A slider or list of deals (DealHeaderView, DealVerticalHeaderView); a list first shows
 * displayLimit rows.
 */
public class DealsHeader extends BaseHeader<DealsHeaderItem> {

    private int displayLimit;

    public int getDisplayLimit() {
        return displayLimit;
    }
}
