package com.calberen.response.feeds.detail;

import com.calberen.response.feeds.FeedSortingOption;
import com.calberen.response.feeds.comments.CommentDto;
import com.calberen.response.page.header.item.FeedHeaderItem;

import java.util.List;

/**
 * One feed as its detail page shows it: the feed card's fields, the first of its comments, the
 * sorts they can be shown in (the one in force selected) and the name of its kind.
 */
public class Feed extends FeedHeaderItem {

    private List<FeedSortingOption> feedSortingOptions;
    private String feedTypeText;
    private List<CommentDto> comments;

    public List<FeedSortingOption> getFeedSortingOptions() {
        return feedSortingOptions;
    }

    public String getFeedTypeText() {
        return feedTypeText;
    }

    public List<CommentDto> getComments() {
        return comments;
    }
}
