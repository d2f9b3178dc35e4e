package com.calberen.event.content;

import com.calberen.response.page.content.ContentLandingPageDTO;

/**
 * The content landing page has arrived, with its path (null for the default page).
 */
public class ContentLandingPageAvailaleEvent {
    private final ContentLandingPageDTO page;
    private final String landingPath;

    public ContentLandingPageAvailaleEvent(ContentLandingPageDTO page, String landingPath) {
        this.page = page;
        this.landingPath = landingPath;
    }

    public ContentLandingPageDTO getPage() {
        return page;
    }

    public String getLandingPath() {
        return landingPath;
    }
}
