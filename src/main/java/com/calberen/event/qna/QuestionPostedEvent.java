/*
 * Reports the outcome of posting a question: the constructor takes the text that was sent, the
 * posted question and an error info, and stores all three unchanged.
 */
package com.calberen.event.qna;

import com.calberen.response.CommunityErrorInfo;
import com.calberen.response.qna.Question;

/**
 * The user's question was posted (question set) or refused (errorInfo set).
 */
public class QuestionPostedEvent {
    /**
     * Kept in both outcomes, whichever of the other two fields is set.
     */
    private final String description;
    private final Question question;
    /**
     * Nothing here makes it and the question exclusive; the constructor accepts both, or neither.
     */
    private final CommunityErrorInfo errorInfo;

    public QuestionPostedEvent(String description, Question question, CommunityErrorInfo errorInfo) {
        this.description = description;
        this.question = question;
        this.errorInfo = errorInfo;
    }

    public String getDescription() {
        return description;
    }

    public Question getQuestion() {
        return question;
    }

    public CommunityErrorInfo getErrorInfo() {
        return errorInfo;
    }
}
