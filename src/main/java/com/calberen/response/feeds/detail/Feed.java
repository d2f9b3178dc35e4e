package com.calberen.response.feeds.detail;

import com.calberen.response.feeds.FeedSortingOption;
import com.calberen.response.page.header.item.FeedHeaderItem;

import java.util.List;

/**
 * One feed as its detail page shows it: the feed card's fields, the sorts its comments can be
 * shown in and the name of its kind.
 */
public class Feed extends FeedHeaderItem {

    private List<FeedSortingOption> feedSortingOptions;
    private String feedTypeText;

    public List<FeedSortingOption> getFeedSortingOptions() {
        return feedSortingOptions;
    }

    public String getFeedTypeText() {
        return feedTypeText;
    }
}
