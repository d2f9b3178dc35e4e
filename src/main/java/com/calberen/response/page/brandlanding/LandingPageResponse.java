package com.calberen.response.page.brandlanding;

import com.calberen.response.page.header.BaseHeader;

import java.util.List;

/**
 * A landing page (a brand's, a campaign's): its title and its sections, as the home page has them.
 */
public class LandingPageResponse {

    private String title;
    private List<BaseHeader<?>> sections;

    public String getTitle() {
        return title;
    }

    public List<BaseHeader<?>> getSections() {
        return sections;
    }
}
