package com.calberen.response.qna;

import java.io.Serializable;

/**
 * A topic that questions are filed under; a product tag names one product.
 */
public class Tag implements Serializable {

    private long id;
    private String title;
    private boolean product;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isProduct() {
        return product;
    }
}
