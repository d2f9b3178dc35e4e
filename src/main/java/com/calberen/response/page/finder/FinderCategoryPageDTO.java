package com.calberen.response.page.finder;

/**
 * A category's finder page: its sub-categories, popular filters and listings, as sections.
 */
public class FinderCategoryPageDTO extends FinderPageDTO {

    private int categoryId;

    public int getCategoryId() {
        return categoryId;
    }
}
