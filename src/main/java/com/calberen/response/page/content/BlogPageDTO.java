package com.calberen.response.page.content;

import com.calberen.response.page.BasePageDTO;
import com.calberen.response.page.header.item.ContentHeaderItem;

import java.util.List;

/**
 * A content page: its tabs and the first stories of the tab asked for.
 */
public class BlogPageDTO extends BasePageDTO {

    private List<ContentHeaderItem> contentHeaderItems;

    public List<ContentHeaderItem> getContentHeaderItems() {
        return contentHeaderItems;
    }
}
