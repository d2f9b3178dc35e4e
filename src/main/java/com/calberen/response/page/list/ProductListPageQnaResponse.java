package com.calberen.response.page.list;

import com.calberen.response.qna.Question;

import java.util.List;

/**
 * The questions asked about the products of a list page.
 */
public class ProductListPageQnaResponse {

    private List<Question> questions;

    public List<Question> getQuestions() {
        return questions;
    }
}
