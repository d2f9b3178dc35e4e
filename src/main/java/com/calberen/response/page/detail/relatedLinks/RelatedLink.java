package com.calberen.response.page.detail.relatedLinks;

import com.calberen.response.NineOneIntent;

/**
 * A link from a product page to a related page: its name and the screen it opens.
 */
public class RelatedLink extends NineOneIntent {

    private String displayName;

    public String getDisplayName() {
        return displayName;
    }
}
