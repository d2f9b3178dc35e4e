package com.calberen.response.page.header;

import com.calberen.response.page.header.item.FinderHeaderItem;

/**
 * A grid of finder categories (FinderSliderListHolder).
 */
public class FinderHeader extends BaseHeader<FinderHeaderItem> {
}
