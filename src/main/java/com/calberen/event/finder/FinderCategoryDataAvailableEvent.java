/*
 * Hands a loaded category page to subscribers in one final field; the getter returns the same
 * reference the constructor was given.
 */
package com.calberen.event.finder;

import com.calberen.response.page.finder.FinderCategoryPageDTO;

/**
 * A category's finder page.
 */
public class FinderCategoryDataAvailableEvent {

    private final FinderCategoryPageDTO categoryPage;

    public FinderCategoryDataAvailableEvent(FinderCategoryPageDTO categoryPage) {
        this.categoryPage = categoryPage;
    }

    public FinderCategoryPageDTO getCategoryPage() {
        return categoryPage;
    }
}
