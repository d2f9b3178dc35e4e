/*
 * Serves one HeaderItemFragment page per brand item to a ViewPager. As a FragmentStatePagerAdapter
 * it may destroy and later recreate page fragments, so getItem rebuilds each page from its item.
 */
package com.calberen.adapter.headers;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.calberen.fragment.home.HeaderItemFragment;
import com.calberen.response.page.header.item.BrandHeaderItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a brand header (BrandHeaderView), one item a page.
 */
public class BrandItemsPagerAdapter extends FragmentStatePagerAdapter {

    private final List<BrandHeaderItem> items = new ArrayList<>();

    public BrandItemsPagerAdapter(FragmentManager fm, Context context, List<BrandHeaderItem> items, int viewType) {
        super(fm);
        // The items go into the adapter's own list, so later changes to the caller's list don't
        // change the page count.
        this.items.addAll(items);
    }

    @Override
    public Fragment getItem(int position) {
        // Brand pages always pass 1, the same value a card header passes when it has no long
        // description.
        return HeaderItemFragment.newInstance(items.get(position), 1);
    }

    @Override
    public int getCount() {
        return items.size();
    }
}
