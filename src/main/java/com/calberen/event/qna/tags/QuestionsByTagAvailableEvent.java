package com.calberen.event.qna.tags;

import com.calberen.response.qna.search.QnaSearchResponse;

/**
 * A page of a tag's questions has loaded from the tag's url, from start, in the sortBy order;
 * isProductDetail tells the product page's requests apart.
 */
public class QuestionsByTagAvailableEvent {
    private final int start;
    private final String sortBy;
    private final String tag;
    private final QnaSearchResponse response;
    private final boolean productDetail;

    public QuestionsByTagAvailableEvent(int start, String sortBy, String tag, QnaSearchResponse response, boolean productDetail) {
        this.start = start;
        this.sortBy = sortBy;
        this.tag = tag;
        this.response = response;
        this.productDetail = productDetail;
    }

    public QuestionsByTagAvailableEvent(String tag, String sortBy, QnaSearchResponse response, boolean productDetail) {
        this(0, sortBy, tag, response, productDetail);
    }

    public int getStart() {
        return start;
    }

    public String getSortBy() {
        return sortBy;
    }

    public String getTag() {
        return tag;
    }

    public QnaSearchResponse getResponse() {
        return response;
    }

    public boolean isProductDetail() {
        return productDetail;
    }
}
