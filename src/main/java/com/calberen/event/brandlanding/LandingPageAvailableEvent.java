package com.calberen.event.brandlanding;

import com.calberen.response.page.brandlanding.LandingPageResponse;

/**
 * A landing page has arrived, with the id of the page that asked for it.
 */
public class LandingPageAvailableEvent {
    private final LandingPageResponse response;
    private final int pageId;

    public LandingPageAvailableEvent(LandingPageResponse response, int pageId) {
        this.response = response;
        this.pageId = pageId;
    }

    public LandingPageResponse getResponse() {
        return response;
    }

    public int getPageId() {
        return pageId;
    }
}
