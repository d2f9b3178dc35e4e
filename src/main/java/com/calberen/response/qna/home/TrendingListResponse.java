package com.calberen.response.qna.home;

import com.calberen.response.qna.Question;

import java.util.List;

/**
 * One page of trending questions, and the ids of those that follow, sent back for the next page.
 */
public class TrendingListResponse {

    private List<Question> questions;
    private List<Long> nextIds;

    public List<Question> getQuestions() {
        return questions;
    }

    public List<Long> getNextIds() {
        return nextIds;
    }
}
