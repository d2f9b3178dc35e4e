package com.calberen.response.qna;

import java.io.Serializable;

/**
 * One way to order a list: its label, the sortBy value the server takes, and whether it is the
 * order in force.
 */
public class SortByOption implements Serializable {

    private String sortLabel;
    private String sortBy;
    private boolean selected;

    public String getSortLabel() {
        return sortLabel;
    }

    public String getSortBy() {
        return sortBy;
    }

    public boolean isSelected() {
        return selected;
    }
}
