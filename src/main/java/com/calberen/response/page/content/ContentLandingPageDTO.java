package com.calberen.response.page.content;

import com.calberen.response.page.header.ContentHeader;

import java.util.List;

/**
 * The content landing page: a section of stories for each content category.
 */
public class ContentLandingPageDTO {

    private String title;
    private List<ContentHeader> sections;

    public String getTitle() {
        return title;
    }

    public List<ContentHeader> getSections() {
        return sections;
    }
}
