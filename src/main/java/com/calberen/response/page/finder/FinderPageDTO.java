package com.calberen.response.page.finder;

import com.calberen.response.page.header.BaseHeader;

import java.util.List;

/**
 * The finder's home page: its title and its sections, each a header drawn as on the home page
 * (the categories to find in, banners, popular filters).
 */
public class FinderPageDTO {

    private String title;
    private List<BaseHeader<?>> sections;

    public String getTitle() {
        return title;
    }

    public List<BaseHeader<?>> getSections() {
        return sections;
    }
}
