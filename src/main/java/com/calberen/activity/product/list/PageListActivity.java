/*
 * Lists the pages under the "endPoint" extra ten items at a time, fetched with BannerListTask and
 * delivered as BannerListAvailableEvent. onCreate makes the first request for page 0. Later
 * requests start from the scroll listener once the last row is visible, while hasMore is set and
 * no request is pending. Events for other list keys are ignored.
 */
package com.calberen.activity.product.list;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.banner.BannerListAvailableEvent;
import com.calberen.holder.list.PageListItemHolder;
import com.calberen.response.page.header.item.BannerHeaderItem;
import com.calberen.tasks.banner.BannerListTask;
import com.calberen.utils.ActivityUtils;
import com.squareup.otto.Subscribe;

/**
 * The page list (activity type 100): the pages listed under the end point, a row each, ten at a
 * time, the next ten when the list is scrolled to its end; a tap opens the page.
 */
public class PageListActivity extends NMobFragmentActivity {

    /**
     * A page that returns at least this many items is taken to have a following page.
     */
    static final int PAGE_SIZE = 10;

    String listKey;
    ArrayAdapter<BannerHeaderItem> adapter;
    int page;
    /**
     * True while a next-page request is outstanding, so repeated scroll callbacks at the end of
     * the list request it only once.
     */
    boolean loading;
    /**
     * False until the first page arrives, so scrolling cannot request more before then.
     */
    boolean hasMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        setContentView(list);
        adapter = new ArrayAdapter<BannerHeaderItem>(this, R.layout.page_list_item) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Rows are recycled: the holder is kept in the view's tag and rebound for each
                // position.
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.page_list_item, parent, false);
                    convertView.setTag(new PageListItemHolder(convertView));
                }
                ((PageListItemHolder) convertView.getTag()).bind(PageListActivity.this, getItem(position));
                return convertView;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ActivityUtils.loadActivityByTypeWithAnimation(adapter.getItem(position), PageListActivity.this);
            }
        });
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Loads when the last visible row reaches the end: e.g. rows 12 to 19 visible out
                // of 20 gives 12 + 8 >= 20; an empty list never triggers a load.
                if (hasMore && !loading && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    loading = true;
                    new BannerListTask(listKey, ++page).execute();
                }
            }
        });
        listKey = getIntent().getStringExtra("endPoint");
        AppBus.getInstance().register(this);
        new BannerListTask(listKey, 0).execute();
    }

    @Override
    protected void onDestroy() {
        AppBus.getInstance().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onBannerListAvailable(BannerListAvailableEvent event) {
        if (event.getBannerHeader() == null || !TextUtils.equals(event.getListKey(), listKey)) return;
        setTitle(event.getBannerHeader().getHeaderTitle());
        // Page 0 replaces whatever the adapter holds; later pages are appended.
        if (page == 0) adapter.clear();
        loading = false;
        adapter.addAll(event.getBannerHeader().getHeaderItems());
        // E.g. a page of 10 items keeps scroll loading going, while a page of 7 stops it.
        hasMore = event.getBannerHeader().getHeaderItems().size() >= PAGE_SIZE;
    }
}
