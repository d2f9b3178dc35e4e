package com.calberen.response.page.header;

import com.calberen.response.page.header.item.FilterHeaderItem;

/**
 * A slider of filters (FilterSliderViewItemHolder rows).
 */
public class FilterHeader extends BaseHeader<FilterHeaderItem> {
}
