package com.calberen.response.qna.comments;

import com.calberen.response.qna.Answer;
import com.calberen.response.qna.Comment;
import com.calberen.response.qna.Question;

import java.util.List;

/**
 * The comments on an answer, with the answer and its question.
 */
public class AllCommentsResponse {

    private Question question;
    private Answer answer;
    private List<Comment> comments;

    public Question getQuestion() {
        return question;
    }

    public Answer getAnswer() {
        return answer;
    }

    public List<Comment> getComments() {
        return comments;
    }
}
