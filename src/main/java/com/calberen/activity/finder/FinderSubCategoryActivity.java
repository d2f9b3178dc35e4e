/*
 * A sub-category's finder page. It parses the category id from "tabParam", using 0 when the extra
 * is missing, fetches that category's page and draws only the page whose id matches.
 */
package com.calberen.activity.finder;

import com.calberen.event.finder.FinderCategoryDataAvailableEvent;
import com.calberen.finder.tasks.FinderCategoryPageTask;
import com.squareup.otto.Subscribe;

/**
 * A sub-category's finder page (activity type 30), for the category id in the "tabParam" extra.
 */
public class FinderSubCategoryActivity extends FinderPageActivity {

    int categoryId;

    @Override
    protected void load() {
        String tabParam = getIntent().getStringExtra("tabParam");
        categoryId = tabParam == null ? 0 : Integer.parseInt(tabParam);
        new FinderCategoryPageTask(this, categoryId).execute();
    }

    @Subscribe
    public void onCategoryPageAvailable(FinderCategoryDataAvailableEvent event) {
        // FinderCategoryActivity listens for the same event type, hence the id check.
        if (event.getCategoryPage().getCategoryId() == categoryId) showPage(event.getCategoryPage());
    }
}
