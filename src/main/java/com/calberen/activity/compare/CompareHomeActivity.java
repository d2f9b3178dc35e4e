/*
 * Fetches the compare categories with CompareTabsTask and adds one tab for each. Selecting a tab
 * runs showCategory, which records the category id, empties the four slots of the one shared
 * CompareProductBoxHolder and starts PopularCompareTask for that category. When popular
 * comparisons arrive, only a response whose category id matches the recorded one is used. It sets
 * the box image and builds one ComparisonListBuilder list for each comparison header. The
 * categoryId field is the state that ties each reply to the tab still selected.
 */
package com.calberen.activity.compare;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.widget.LinearLayout;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.compare.task.CompareTabsTask;
import com.calberen.compare.task.PopularCompareTask;
import com.calberen.event.AppBus;
import com.calberen.event.compare.CompareTabsResponseAvailableEvent;
import com.calberen.event.compare.PopularCompareResponseAvailableEvent;
import com.calberen.holder.compare.CompareProductBoxHolder;
import com.calberen.holder.compare.ComparisonListBuilder;
import com.calberen.response.compare.CompareTabFragmentResponse;
import com.calberen.response.compare.ProductComparisonHeaderItem;
import com.calberen.response.menu.RightMenuItem;
import com.squareup.otto.Subscribe;

/**
 * The compare landing page (activity type 21): a tab a category; a tab shows the category's compare
 * box, whose slots pick products and whose button opens their compare page, and the category's
 * popular comparisons, each opening its compare page.
 */
public class CompareHomeActivity extends NMobFragmentActivity {

    TabLayout tabs;
    LinearLayout popular;
    CompareProductBoxHolder box;
    long categoryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compare_home);
        setTitle(R.string.compare);
        tabs = (TabLayout) findViewById(R.id.compare_home_tabs);
        popular = (LinearLayout) findViewById(R.id.compare_home_popular);
        box = new CompareProductBoxHolder(this, findViewById(R.id.compare_home_box), 0);
        // The listener is in place before any tab exists, so when TabLayout selects the first tab
        // as it is added, that category loads right away.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showCategory((RightMenuItem) tab.getTag());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        AppBus.getInstance().register(this);
        new CompareTabsTask(this).execute();
    }

    @Override
    protected void onDestroy() {
        AppBus.getInstance().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onCompareTabsAvailable(CompareTabsResponseAvailableEvent event) {
        // Tabs are built only once: a later tabs response, arriving when tabs already exist, is
        // ignored.
        if (event.getResponse() == null || event.getResponse().getTabs() == null || tabs.getTabCount() > 0) return;
        for (RightMenuItem category : event.getResponse().getTabs()) {
            tabs.addTab(tabs.newTab().setText(category.categoryName).setTag(category));
        }
    }

    /** An empty compare box for the category, and its popular comparisons. */
    void showCategory(RightMenuItem category) {
        // The id is recorded before the request, so onPopularComparesAvailable can drop a late
        // reply for a tab the user has already left.
        categoryId = category.categoryId;
        box.setCategoryId(categoryId);
        box.setFirstProduct(null);
        box.setSecondProduct(null);
        box.setThirdProduct(null);
        box.setFourthProduct(null);
        box.refreshViews();
        // The old category's lists are removed now, so they don't stay on screen while the new
        // ones load.
        popular.removeAllViews();
        new PopularCompareTask(String.valueOf(categoryId)).execute();
    }

    @Subscribe
    public void onPopularComparesAvailable(PopularCompareResponseAvailableEvent event) {
        CompareTabFragmentResponse response = event.getResponse();
        // A reply for another category, such as one requested before switching tabs, is ignored.
        if (response == null || response.getCategoryId() != categoryId || response.getCompareHeaders() == null) return;
        box.setImageUrl(response.getImageUrl());
        box.refreshViews();
        popular.removeAllViews();
        for (ProductComparisonHeaderItem header : response.getCompareHeaders()) {
            // Each header gets its own vertical container, added to the page before populate fills
            // it.
            LinearLayout list = new LinearLayout(this);
            list.setOrientation(LinearLayout.VERTICAL);
            popular.addView(list);
            new ComparisonListBuilder(this, list, header, categoryId, "compareHome").populate();
        }
    }
}
