package com.calberen.event.qna.specificanswer;

import com.calberen.response.qna.Question;

/**
 * A question with the one answer asked for (its popular answer) has loaded from the url.
 */
public class SpecificAnswerAvailableEvent {
    private final Question question;
    private final String url;

    public SpecificAnswerAvailableEvent(Question question, String url) {
        this.question = question;
        this.url = url;
    }

    public Question getQuestion() {
        return question;
    }

    public String getUrl() {
        return url;
    }
}
