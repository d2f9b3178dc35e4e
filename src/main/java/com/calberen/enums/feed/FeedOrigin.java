package com.calberen.enums.feed;

/** Where a feed's detail was asked for. */
public enum FeedOrigin {
    DETAIL
}
