package com.calberen.response.qna.search;

import com.calberen.response.qna.Question;
import com.calberen.response.qna.SortByOption;

import java.util.List;

/**
 * Questions that match a search or a tag: a page of them, how many match in all, the ways to order
 * them and whether more follow.
 */
public class QnaSearchResponse {

    private List<Question> questions;
    private long totalCount;
    private List<SortByOption> sortOptions;
    private boolean hasMore;

    public List<Question> getQuestions() {
        return questions;
    }

    public long getTotalCount() {
        return totalCount;
    }

    public List<SortByOption> getSortOptions() {
        return sortOptions;
    }

    public boolean isHasMore() {
        return hasMore;
    }
}
