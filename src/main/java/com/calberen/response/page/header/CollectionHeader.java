package com.calberen.response.page.header;

import com.calberen.response.page.header.item.CollectionHeaderItem;

/**
 * A slider of collections (CollectionHeaderView).
 */
public class CollectionHeader extends BaseHeader<CollectionHeaderItem> {
}
