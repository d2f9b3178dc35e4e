package com.calberen.event.deal;

import com.calberen.response.deals.tabs.DealsPageDTO;

/**
 * A deals page has arrived, with the tab key it was asked for.
 */
public class DealTabAvailableEvent {
    private final DealsPageDTO page;
    private final String tabKey;

    public DealTabAvailableEvent(DealsPageDTO page, String tabKey) {
        this.page = page;
        this.tabKey = tabKey;
    }

    public DealsPageDTO getPage() {
        return page;
    }

    public String getTabKey() {
        return tabKey;
    }
}
