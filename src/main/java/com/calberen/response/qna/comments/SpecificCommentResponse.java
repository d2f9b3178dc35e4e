package com.calberen.response.qna.comments;

import com.calberen.response.qna.Answer;
import com.calberen.response.qna.Comment;
import com.calberen.response.qna.Question;

/**
 * One comment, with the answer it is on and that answer's question.
 */
public class SpecificCommentResponse {

    private Question question;
    private Answer answer;
    private Comment comment;

    public Question getQuestion() {
        return question;
    }

    public Answer getAnswer() {
        return answer;
    }

    public Comment getComment() {
        return comment;
    }
}
