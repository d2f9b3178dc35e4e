package com.calberen.event.deal;

import com.calberen.response.page.header.item.DealsHeaderItem;

import java.util.List;

/**
 * A further page of a deals tab has arrived (empty when there are no more).
 */
public class DealItemsAvailableEvent {
    private final long tabId;
    private final List<DealsHeaderItem> deals;

    public DealItemsAvailableEvent(long tabId, List<DealsHeaderItem> deals) {
        this.tabId = tabId;
        this.deals = deals;
    }

    public long getTabId() {
        return tabId;
    }

    public List<DealsHeaderItem> getDeals() {
        return deals;
    }
}
