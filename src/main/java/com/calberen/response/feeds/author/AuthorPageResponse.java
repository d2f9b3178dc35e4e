package com.calberen.response.feeds.author;

import com.calberen.response.page.header.item.FeedHeaderItem;

import java.util.List;

/** A page of an author's feeds, newest first, with the author. */
public class AuthorPageResponse {
    private Author author;
    private List<FeedHeaderItem> feeds;

    public Author getAuthor() {
        return author;
    }

    public List<FeedHeaderItem> getFeeds() {
        return feeds;
    }
}
