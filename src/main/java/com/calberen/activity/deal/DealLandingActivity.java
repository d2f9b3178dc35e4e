/*
 * Shows a list of deals under an optional tab strip, loading them in batches of PAGE_SIZE. loadTab
 * resets the paging state and starts a tab task for an end point. onTabAvailable accepts only the
 * current tab key, records that tab's id, builds the strip once and shows the first batch.
 * Reaching the end of the list starts an items task for the next page, which onDealsAvailable
 * appends while a load is pending and the tab id matches. Tapping a deal opens it through
 * ActivityUtils with a transition bundle built by the row's holder.
 */
package com.calberen.activity.deal;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.adapter.headers.HeaderItemsAdapter;
import com.calberen.deals.task.DealItemsTask;
import com.calberen.deals.task.DealTabTask;
import com.calberen.event.AppBus;
import com.calberen.event.deal.DealItemsAvailableEvent;
import com.calberen.event.deal.DealTabAvailableEvent;
import com.calberen.holder.deal.DealListViewItemHolder;
import com.calberen.response.page.content.comp.BasePageTab;
import com.calberen.response.page.header.item.DealsHeaderItem;
import com.calberen.utils.ActivityUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * The deals page (activity type 40): the page's tabs over the deals of the chosen tab, ten at a
 * time, the next ten when the list is scrolled to its end. A deal opens its detail page.
 */
public class DealLandingActivity extends NMobFragmentActivity {

    /**
     * A batch of this size or more means another page may follow; a shorter batch ends paging.
     */
    static final int PAGE_SIZE = 10;

    TabLayout tabs;
    ListView list;
    HeaderItemsAdapter adapter;
    /**
     * End point of the tab being shown; tab events for any other key are dropped.
     */
    String tabKey;
    /**
     * Id of the listed tab whose end point equals tabKey; item events are matched against it.
     */
    long tabId;
    /**
     * Number of the last page asked for; reset to 0 with each tab's first batch and
     * pre-incremented, so the first scroll load asks for page 1.
     */
    int page;
    /**
     * True while a page request is outstanding, which blocks further scroll loads and marks item
     * events as expected.
     */
    boolean loading;
    boolean hasMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_list);
        tabs = (TabLayout) findViewById(R.id.page_tabs);
        list = (ListView) findViewById(R.id.page_list);
        adapter = new HeaderItemsAdapter(this, R.id.textView_tile, new ArrayList<DealsHeaderItem>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DealsHeaderItem deal = adapter.getItem(position);
                // The row's tag is its DealListViewItemHolder, which builds the shared-element
                // bundle for the deal being opened.
                Bundle bundle = ((DealListViewItemHolder) view.getTag()).makeTransitionBundle(DealLandingActivity.this, deal);
                ActivityUtils.loadActivityByTypeWithAnimation(deal.getActivityType(), deal.getDetailApiEndPoint(), null, null,
                        DealLandingActivity.this, bundle);
            }
        });
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires when the last row is on screen, e.g. first visible 5 plus 6 visible >= 11
                // total; totalItemCount > 0 keeps an empty list from asking for pages.
                if (hasMore && !loading && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    loading = true;
                    new DealItemsTask(tabKey, tabId, ++page).execute();
                }
            }
        });
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                BasePageTab pageTab = (BasePageTab) tab.getTag();
                // Selecting the tab already shown does nothing, including when the strip is built
                // with the current tab selected.
                if (!TextUtils.equals(pageTab.getEndPoint(), tabKey)) loadTab(pageTab.getEndPoint());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        AppBus.getInstance().register(this);
        loadTab(getIntent().getStringExtra("endPoint"));
    }

    @Override
    protected void onDestroy() {
        AppBus.getInstance().unregister(this);
        super.onDestroy();
    }

    void loadTab(String key) {
        tabKey = key;
        // Clearing the paging state and old deals first means a late items event for the previous
        // tab is dropped, because loading is false.
        hasMore = false;
        loading = false;
        adapter.clear();
        new DealTabTask(this, key).execute();
    }

    @Subscribe
    public void onTabAvailable(DealTabAvailableEvent event) {
        if (!TextUtils.equals(event.getTabKey(), tabKey)) return;
        if (event.getPage().getTitle() != null) setTitle(event.getPage().getTitle());
        for (BasePageTab pageTab : event.getPage().getTabs()) {
            // If no listed tab has tabKey as its end point, tabId keeps its previous value.
            if (TextUtils.equals(pageTab.getEndPoint(), tabKey)) tabId = pageTab.getId();
        }
        // The strip is built only once, from the first page listing more than one tab, with the
        // tab whose end point is tabKey selected; later tab events reuse it.
        if (tabs.getTabCount() == 0 && event.getPage().getTabs().size() > 1) {
            for (BasePageTab pageTab : event.getPage().getTabs()) {
                tabs.addTab(tabs.newTab().setText(pageTab.getTitle()).setTag(pageTab), TextUtils.equals(pageTab.getEndPoint(), tabKey));
            }
            tabs.setVisibility(View.VISIBLE);
        }
        page = 0;
        showDeals(event.getPage().getDeals());
    }

    @Subscribe
    public void onDealsAvailable(DealItemsAvailableEvent event) {
        // Drops results when no request is pending or when they belong to another tab id.
        if (!loading || event.getTabId() != tabId) return;
        loading = false;
        showDeals(event.getDeals());
    }

    private void showDeals(List<DealsHeaderItem> deals) {
        if (deals == null) return;
        adapter.addAll(deals);
        // For example, 10 deals leave paging on and 7 turn it off; a null list returns earlier and
        // leaves hasMore unchanged.
        hasMore = deals.size() >= PAGE_SIZE;
    }
}
