/*
 * Pairs the posted answer with the id of its question, so receivers can find which question it
 * belongs to; both fields are final.
 */
package com.calberen.event.qna;

import com.calberen.response.qna.Answer;

/**
 * The user's answer to the question has been posted.
 */
public class AnswerPostedEvent {
    private final String questionId;
    private final Answer answer;

    public AnswerPostedEvent(String questionId, Answer answer) {
        this.questionId = questionId;
        this.answer = answer;
    }

    public String getQuestionId() {
        return questionId;
    }

    public Answer getAnswer() {
        return answer;
    }
}
