/*
 * Serves one HeaderItemFragment page per card to a ViewPager, and every page gets the same line
 * count, chosen by setHasLongDescription.
 */
package com.calberen.adapter.headers;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.calberen.fragment.home.HeaderItemFragment;
import com.calberen.response.page.header.item.CardHeaderItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The cards of a card header (CardHeaderView), one a page; a long description gets two lines.
 */
public class CardHeaderAdapter extends FragmentStatePagerAdapter {

    private final List<CardHeaderItem> items = new ArrayList<>();
    private boolean hasLongDescription;

    public CardHeaderAdapter(FragmentManager fm, List<CardHeaderItem> items, int viewType) {
        super(fm);
        this.items.addAll(items);
    }

    /**
     * The flag is read only when getItem makes a fragment, so it should be set before pages are
     * created. Pages that already exist keep the old line count until the pager recreates them.
     */
    public void setHasLongDescription(boolean hasLongDescription) {
        this.hasLongDescription = hasLongDescription;
    }

    @Override
    public Fragment getItem(int position) {
        return HeaderItemFragment.newInstance(items.get(position), hasLongDescription ? 2 : 1);
    }

    @Override
    public int getCount() {
        return items.size();
    }
}
