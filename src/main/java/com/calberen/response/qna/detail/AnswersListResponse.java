package com.calberen.response.qna.detail;

import com.calberen.response.qna.Answer;

import java.util.List;

/**
 * One page of a question's answers, and whether more follow.
 */
public class AnswersListResponse {

    private List<Answer> answers;
    private boolean hasMore;

    public List<Answer> getAnswers() {
        return answers;
    }

    public boolean isHasMore() {
        return hasMore;
    }
}
