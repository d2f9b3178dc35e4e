package com.calberen.event.feeds;

import com.calberen.response.feeds.FeedSortingOption;

/** The sort the user picked for the feed tab. */
public class FeedSortingChangeClicked {
    private final FeedSortingOption sortingOption;

    public FeedSortingChangeClicked(FeedSortingOption sortingOption) {
        this.sortingOption = sortingOption;
    }

    public FeedSortingOption getSortingOption() {
        return sortingOption;
    }
}
