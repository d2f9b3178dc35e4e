package com.calberen.response.page;

import com.calberen.response.page.header.BannerHeader;

/**
 * One page of a banner list.
 */
public class BannerListResponse {
    public BannerHeader bannerHeader;
}
