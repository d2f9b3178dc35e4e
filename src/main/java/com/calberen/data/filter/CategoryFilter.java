package com.calberen.data.filter;

/**
 * A category that a search matched: its name and id, how many of its products matched, and the
 * URL of its catalog for the search.
 */
public class CategoryFilter {

    private String categoryName;
    private long categoryId;
    private int count;
    private String searchUrl;

    public String getCategoryName() {
        return categoryName;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public int getCount() {
        return count;
    }

    public String getSearchUrl() {
        return searchUrl;
    }
}
