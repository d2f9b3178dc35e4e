package com.calberen.response.page.header;

import com.calberen.response.page.header.item.FeedHeaderItem;

/**
 * A slider of feed cards (FeedHeaderView).
 */
public class FeedHeader extends BaseHeader<FeedHeaderItem> {
}
