package com.calberen.event.qna.search;

/**
 * The user asked to post the question typed in the search box.
 */
public class QnaQuestionAskedEvent {
    private final String question;

    public QnaQuestionAskedEvent(String question) {
        this.question = question;
    }

    public String getQuestion() {
        return question;
    }
}
