/*
 * Carries a question and a flag for which way its follow state changed; both are final and set in
 * the constructor.
 */
package com.calberen.event.qna;

import com.calberen.response.qna.Question;

/**
 * The user followed (followed true) or unfollowed the question.
 */
public class FollowQuestionEvent {
    private final Question question;
    private final boolean followed;

    public FollowQuestionEvent(Question question, boolean followed) {
        this.question = question;
        this.followed = followed;
    }

    /**
     * Returns the question object as it was passed in, not a copy.
     */
    public Question getQuestion() {
        return question;
    }

    public boolean isFollowed() {
        return followed;
    }
}
