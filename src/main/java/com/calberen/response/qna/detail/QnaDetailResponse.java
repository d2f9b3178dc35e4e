package com.calberen.response.qna.detail;

import com.calberen.response.qna.Answer;
import com.calberen.response.qna.Question;
import com.calberen.response.qna.SortByOption;

import java.util.List;

/**
 * A question with the ways to order its answers and the first page of answers in that order.
 */
public class QnaDetailResponse {

    private Question question;
    private List<SortByOption> sortOptions;
    private List<Answer> answers;
    private boolean hasMore;

    public Question getQuestion() {
        return question;
    }

    public List<SortByOption> getSortOptions() {
        return sortOptions;
    }

    public List<Answer> getAnswers() {
        return answers;
    }

    public boolean isHasMore() {
        return hasMore;
    }
}
