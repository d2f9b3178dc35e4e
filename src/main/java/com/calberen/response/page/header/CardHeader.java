package com.calberen.response.page.header;

import com.calberen.response.page.header.item.CardHeaderItem;

/**
 * A pager of cards (CardHeaderView).
 */
public class CardHeader extends BaseHeader<CardHeaderItem> {
}
