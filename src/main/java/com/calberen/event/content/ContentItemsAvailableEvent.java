package com.calberen.event.content;

import com.calberen.response.page.header.item.ContentHeaderItem;

import java.util.List;

/**
 * A further page of a content tab's stories has arrived (empty when there are no more).
 */
public class ContentItemsAvailableEvent {
    private final String tabKey;
    private final List<ContentHeaderItem> items;

    public ContentItemsAvailableEvent(String tabKey, List<ContentHeaderItem> items) {
        this.tabKey = tabKey;
        this.items = items;
    }

    public String getTabKey() {
        return tabKey;
    }

    public List<ContentHeaderItem> getItems() {
        return items;
    }
}
