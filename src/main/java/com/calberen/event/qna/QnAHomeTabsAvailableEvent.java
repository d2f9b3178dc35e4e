package com.calberen.event.qna;

import com.calberen.response.qna.home.QnAHomePageTabsResponse;

/**
 * The tabs of the QnA home have loaded.
 */
public class QnAHomeTabsAvailableEvent {
    private final QnAHomePageTabsResponse response;

    public QnAHomeTabsAvailableEvent(QnAHomePageTabsResponse response) {
        this.response = response;
    }

    public QnAHomePageTabsResponse getResponse() {
        return response;
    }
}
