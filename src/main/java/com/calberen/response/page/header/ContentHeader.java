package com.calberen.response.page.header;

import com.calberen.response.page.header.item.ContentHeaderItem;

/**
 * Stories of a content category (ContentHeaderView, ContentDefaultHeaderView,
 * ContentBannerHeaderView, ContentVerticalHeaderView); a list first shows displayLimit rows.
 */
public class ContentHeader extends BaseHeader<ContentHeaderItem> {

    private String categoryName;
    private int displayLimit;

    public String getCategoryName() {
        return categoryName;
    }

    public int getDisplayLimit() {
        return displayLimit;
    }
}
