package com.calberen.fragment.content;

import com.calberen.fragment.home.HeaderItemFragment;
import com.calberen.response.page.header.item.ContentHeaderItem;

/**
 * A page of ContentBannerHeaderView: the content item's image and title; a tap opens it.
 */
public class ContentBannerItemFragment extends HeaderItemFragment {

    public static ContentBannerItemFragment newInstance(ContentHeaderItem item) {
        return withArguments(new ContentBannerItemFragment(), item, 1);
    }
}
