/*
 * Shows one tab's stories in a ListView. loadTab resets the paging state and runs ContentTabTask
 * for the tab's endpoint. ContentTabAvailableEvent brings the first stories and, once, the tab
 * list, and later pages arrive from ContentItemsTask as ContentItemsAvailableEvent. contentUrl
 * names the current tab, and either event for a different tab is dropped. page, loading and
 * hasMore control paging: the scroll listener asks for the next page only when the last row is
 * visible, no request is pending and the last batch was full.
 */
package com.calberen.activity.content;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.content.task.ContentItemsTask;
import com.calberen.content.task.ContentTabTask;
import com.calberen.event.AppBus;
import com.calberen.event.content.ContentItemsAvailableEvent;
import com.calberen.event.content.ContentTabAvailableEvent;
import com.calberen.holder.content.ContentListViewItemHolder;
import com.calberen.response.page.content.comp.BasePageTab;
import com.calberen.response.page.header.item.ContentHeaderItem;
import com.calberen.utils.ActivityUtils;
import com.squareup.otto.Subscribe;

import java.util.List;

/**
 * A content page (activity type 5): the page's tabs over the stories of the chosen tab, ten at a
 * time, the next ten when the list is scrolled to its end. A story opens its page; its share
 * button shares it.
 */
public class ContentActivity extends NMobFragmentActivity {

    /**
     * A batch of at least this many items means more may follow; a shorter batch ends paging for
     * the tab.
     */
    static final int PAGE_SIZE = 10;

    TabLayout tabs;
    ListView list;
    ArrayAdapter<ContentHeaderItem> adapter;
    String contentUrl;
    /**
     * Number of the last page requested; the tab's own reply counts as page 0, so the first scroll
     * request asks for page 1.
     */
    int page;
    boolean loading;
    boolean hasMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_list);
        tabs = (TabLayout) findViewById(R.id.page_tabs);
        list = (ListView) findViewById(R.id.page_list);
        adapter = new ArrayAdapter<ContentHeaderItem>(this, R.layout.content_list_item) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Rows are recycled; a holder is made once per view and kept in its tag for later
                // binds.
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.content_list_item, parent, false);
                    convertView.setTag(new ContentListViewItemHolder(convertView));
                }
                ((ContentListViewItemHolder) convertView.getTag()).bindItem(ContentActivity.this, getItem(position));
                return convertView;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ContentHeaderItem item = adapter.getItem(position);
                Bundle bundle = ((ContentListViewItemHolder) view.getTag()).createTransitionBundle(ContentActivity.this, item);
                ActivityUtils.loadActivityByTypeWithAnimation(item.getActivityType(), item.getDetailApiEndPoint(),
                        item.getTabParam(), item.getExtraParam(), ContentActivity.this, bundle);
            }
        });
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // For example, with 10 rows, the first visible at 4 and 6 visible, 4 + 6 reaches
                // 10, so page 1 is requested; an empty list never triggers a request.
                if (hasMore && !loading && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    // Set before the task starts, so the scroll callbacks that keep coming in the
                    // meantime don't request the same page again.
                    loading = true;
                    new ContentItemsTask(contentUrl, contentUrl, ++page).execute();
                }
            }
        });
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                BasePageTab pageTab = (BasePageTab) tab.getTag();
                // onTabAvailable selects the tab for the current endpoint as it adds it, which
                // fires this listener; the endpoint check keeps that tab from reloading.
                if (!TextUtils.equals(pageTab.getEndPoint(), contentUrl)) loadTab(pageTab.getEndPoint(), pageTab.getTitle());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        AppBus.getInstance().register(this);
        loadTab(getIntent().getStringExtra("endPoint"), getIntent().getStringExtra("tabParam"));
    }

    @Override
    protected void onDestroy() {
        AppBus.getInstance().unregister(this);
        super.onDestroy();
    }

    void loadTab(String url, String tabName) {
        contentUrl = url;
        // Reset on every tab switch, so paging for the old tab stops and a reply still pending for
        // it is dropped by its key.
        hasMore = false;
        loading = false;
        adapter.clear();
        new ContentTabTask(url, tabName, this).execute();
    }

    @Subscribe
    public void onTabAvailable(ContentTabAvailableEvent event) {
        if (!TextUtils.equals(event.getContentUrl(), contentUrl)) return;
        if (event.getPage().getTitle() != null) setTitle(event.getPage().getTitle());
        // The tab bar is built only once and only for pages with more than one tab; this is the
        // only place it is made visible.
        if (tabs.getTabCount() == 0 && event.getPage().getTabs().size() > 1) {
            for (BasePageTab pageTab : event.getPage().getTabs()) {
                tabs.addTab(tabs.newTab().setText(pageTab.getTitle()).setTag(pageTab), TextUtils.equals(pageTab.getEndPoint(), contentUrl));
            }
            tabs.setVisibility(View.VISIBLE);
        }
        // The tab's reply is the first batch, so paging restarts from page 0.
        page = 0;
        showItems(event.getPage().getContentHeaderItems());
    }

    @Subscribe
    public void onItemsAvailable(ContentItemsAvailableEvent event) {
        if (!TextUtils.equals(event.getTabKey(), contentUrl)) return;
        loading = false;
        showItems(event.getItems());
    }

    private void showItems(List<ContentHeaderItem> items) {
        if (items == null) return;
        adapter.addAll(items);
        // For example, 10 items keep paging on while 7 end it; a null batch adds nothing and
        // leaves hasMore as it was.
        hasMore = items.size() >= PAGE_SIZE;
    }
}
