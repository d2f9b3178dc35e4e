package com.calberen.event.qna;

import com.calberen.response.qna.home.QuestionsListResponse;

/**
 * A page of questions has loaded from the path, from the start index.
 */
public class QuestionsListAvailableEvent {
    private final QuestionsListResponse response;
    private final String path;
    private final int start;

    public QuestionsListAvailableEvent(QuestionsListResponse response, String path, int start) {
        this.response = response;
        this.path = path;
        this.start = start;
    }

    public QuestionsListResponse getResponse() {
        return response;
    }

    public String getPath() {
        return path;
    }

    public int getStart() {
        return start;
    }
}
