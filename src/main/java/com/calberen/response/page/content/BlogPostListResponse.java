package com.calberen.response.page.content;

import com.calberen.response.page.header.item.ContentHeaderItem;

import java.util.List;

/**
 * One page of the stories of a content tab.
 */
public class BlogPostListResponse {

    private List<ContentHeaderItem> contentHeaderItems;

    public List<ContentHeaderItem> getContentHeaderItems() {
        return contentHeaderItems;
    }
}
