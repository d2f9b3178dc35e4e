package com.calberen.response.qna.home;

import java.util.List;

/**
 * The tabs of the QnA home.
 */
public class QnAHomePageTabsResponse {

    private List<QnAHomePageTab> tabs;

    public List<QnAHomePageTab> getTabs() {
        return tabs;
    }
}
