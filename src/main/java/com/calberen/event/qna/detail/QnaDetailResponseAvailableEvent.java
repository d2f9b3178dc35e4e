/*
 * Pairs a question's detail response with the url it came from, so a receiver can check getUrl
 * against its own request first; both fields are final.
 */
package com.calberen.event.qna.detail;

import com.calberen.response.qna.detail.QnaDetailResponse;

/**
 * A question's detail has loaded from the url.
 */
public class QnaDetailResponseAvailableEvent {
    private final QnaDetailResponse response;
    private final String url;

    public QnaDetailResponseAvailableEvent(QnaDetailResponse response, String url) {
        this.response = response;
        this.url = url;
    }

    public QnaDetailResponse getResponse() {
        return response;
    }

    public String getUrl() {
        return url;
    }
}
