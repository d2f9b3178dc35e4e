/*
 * Builds a swipeable banner for content headers: a view pager with one fragment per header item,
 * plus a circle indicator. populate runs from the constructor and picks the layout from the
 * header's view type. Only type 5 has a layout, so any other type leaves rootView null and
 * getHeaderView returns null.
 */
package com.calberen.view.headers.content;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.fragment.content.ContentBannerItemFragment;
import com.calberen.response.page.header.ContentHeader;
import com.calberen.response.page.header.item.ContentHeaderItem;
import com.calberen.view.headers.content.base.BaseContentHeaderView;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class ContentBannerHeaderView extends BaseContentHeaderView {

    @InjectView(R.id.banner_pager)
    ViewPager bannerPager;
    @InjectView(R.id.banner_indicator)
    CirclePageIndicator indicator;
    private View rootView = null;
    private boolean withShadow = false;
    private ContentHeader header = null;

    public ContentBannerHeaderView(Context context, ViewGroup parent, ContentHeader header, boolean withShadow) {
        super(context);
        this.header = header;
        this.withShadow = withShadow;
        populate(parent);
    }

    /**
     * Keeps its own copy of the item list, so the page count is fixed when the adapter is made.
     * Each page fragment is built from its item in getItem when the pager asks for it.
     */
    static class BannerPagerAdapter extends FragmentStatePagerAdapter {

        private List<ContentHeaderItem> items = new ArrayList<>();

        public BannerPagerAdapter(FragmentManager fm, List<ContentHeaderItem> items) {
            super(fm);
            this.items.addAll(items);
        }

        @Override
        public Fragment getItem(int position) {
            return ContentBannerItemFragment.newInstance(items.get(position));
        }

        @Override
        public int getCount() {
            return items.size();
        }
    }

    private int layoutForViewType(int viewType) {
        switch (viewType) {
            case 5:
                return R.layout.view_content_banner;
        }
        // Zero marks an unsupported view type; populate stops on any value below 1.
        return 0;
    }

    private void populate(ViewGroup parent) {
        if (getInflater() != null && header != null) {
            int layoutId = layoutForViewType(header.getViewType());
            if (layoutId < 1)
                return;
            LayoutInflater inflater = getInflater();
            rootView = inflater.inflate(layoutId, parent, false);
            ButterKnife.inject(this, rootView);
            // With a null or empty item list the pager gets no adapter.
            if (header.getHeaderItems() != null && header.getHeaderItems().size() > 0) {
                // One item hides the indicator; two or more show it.
                if (header.getHeaderItems().size() > 1) {
                    indicator.setVisibility(View.VISIBLE);
                } else {
                    indicator.setVisibility(View.GONE);
                }
                // The fragment manager comes from this activity type, and with any other context
                // the pager gets no adapter. The indicator is attached only after the pager has
                // its adapter.
                if (getContext() instanceof NMobFragmentActivity) {
                    BannerPagerAdapter adapter = new BannerPagerAdapter(((NMobFragmentActivity) getContext()).getSupportFragmentManager(), header.getHeaderItems());
                    bannerPager.setAdapter(adapter);
                    indicator.setViewPager(bannerPager);
                }
            }
        }
    }

    @Override
    public View getHeaderView() {
        return rootView;
    }

}
