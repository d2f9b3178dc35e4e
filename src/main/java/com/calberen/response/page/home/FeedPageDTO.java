package com.calberen.response.page.home;

import com.calberen.response.feeds.FeedSortingOption;
import com.calberen.response.page.header.item.FeedHeaderItem;

import java.util.List;

/**
 * One page of the feed tab: its feeds, the sorts it can be shown in (the one in force selected),
 * and the token of the next page, null on the last one.
 */
public class FeedPageDTO {

    private List<FeedHeaderItem> feeds;
    private List<FeedSortingOption> sortingOptions;
    private String pageToken;

    public List<FeedHeaderItem> getFeeds() {
        return feeds;
    }

    public List<FeedSortingOption> getSortingOptions() {
        return sortingOptions;
    }

    public String getPageToken() {
        return pageToken;
    }
}
