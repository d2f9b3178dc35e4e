package com.calberen.activity.product.list;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
 * The page list (activity type 100): the pages listed under the end point, a row each; a tap
 * opens the page.
 */
public class PageListActivity extends NMobFragmentActivity {

    String listKey;
    ArrayAdapter<BannerHeaderItem> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        setContentView(list);
        adapter = new ArrayAdapter<BannerHeaderItem>(this, R.layout.page_list_item) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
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
        adapter.clear();
        adapter.addAll(event.getBannerHeader().getHeaderItems());
    }
}
