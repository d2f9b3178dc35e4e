package com.calberen.response.page.home;

import com.calberen.response.page.header.BaseHeader;

import java.util.List;

/**
 * The sections of the home page, in order. Each is a header whose "headerType" names its kind
 * (see BaseHeader).
 */
public class HomePageDTO {

    private List<BaseHeader<?>> sections;

    public List<BaseHeader<?>> getSections() {
        return sections;
    }
}
