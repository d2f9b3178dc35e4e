/*
 * Carries a banner header together with a string list key; both are kept as given and read back
 * through the two getters.
 */
package com.calberen.event.banner;

import com.calberen.response.page.header.BannerHeader;

public class BannerListAvailableEvent {
    private final String listKey;
    private final BannerHeader bannerHeader;

    public BannerListAvailableEvent(String listKey, BannerHeader bannerHeader) {
        this.listKey = listKey;
        this.bannerHeader = bannerHeader;
    }

    public String getListKey() {
        return listKey;
    }

    public BannerHeader getBannerHeader() {
        return bannerHeader;
    }
}
