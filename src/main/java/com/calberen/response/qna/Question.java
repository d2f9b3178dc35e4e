package com.calberen.response.qna;

import java.io.Serializable;

/**
 * A question of the QnA section, with its most popular answer.
 */
public class Question implements Serializable {

    private long id;
    private String question;
    private Answer popularAnswer;

    public long getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public Answer getPopularAnswer() {
        return popularAnswer;
    }
}
