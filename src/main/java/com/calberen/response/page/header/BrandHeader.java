package com.calberen.response.page.header;

import com.calberen.response.page.header.item.BrandHeaderItem;

/**
 * A brand's logo, name, sponsored label and call to action above a pager of its items
 * (BrandHeaderView).
 */
public class BrandHeader extends BaseHeader<BrandHeaderItem> {

    private String thumbImageUrl;
    private String backgroundColor;
    private String sponsoredText;
    private String callToActionText;

    public String getThumbImageUrl() {
        return thumbImageUrl;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getSponsoredText() {
        return sponsoredText;
    }

    public String getCallToActionText() {
        return callToActionText;
    }
}
