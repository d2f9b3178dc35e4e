package com.calberen.response.page.header;

import com.calberen.response.page.header.item.BannerHeaderItem;

/**
 * A pager of banners (BigBannerHeaderView, DefaultBannerHeaderView).
 */
public class BannerHeader extends BaseHeader<BannerHeaderItem> {
}
