package com.calberen.event.content;

import com.calberen.response.page.content.BlogPageDTO;

/**
 * The first page of a content tab has arrived, with the tab's name and URL.
 */
public class ContentTabAvailableEvent {
    private final BlogPageDTO page;
    private final String tabName;
    private final String contentUrl;

    public ContentTabAvailableEvent(BlogPageDTO page, String tabName, String contentUrl) {
        this.page = page;
        this.tabName = tabName;
        this.contentUrl = contentUrl;
    }

    public BlogPageDTO getPage() {
        return page;
    }

    public String getTabName() {
        return tabName;
    }

    public String getContentUrl() {
        return contentUrl;
    }
}
