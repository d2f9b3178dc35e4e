/*
 * Builds one BannerItemFragment per banner for a pager. getItem packs the banner and the current
 * view type into the new fragment's arguments, and the fragment reads them back in onCreateView to
 * bind a BannerItemHolder. Because FragmentStatePagerAdapter can destroy and later recreate pages,
 * everything a page needs travels in its Bundle, not in fields.
 */
package com.calberen.fragment.banner;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calberen.R;
import com.calberen.holder.slider.BannerItemHolder;
import com.calberen.response.page.header.item.BannerHeaderItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a banner header, one banner a page (BannerItemHolder). The header's view type is
 * the pages' display mode: 1 gives them the landing height.
 */
public class BannerPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Filled from the constructor's list, so later changes to the caller's list do not change the
     * pages.
     */
    private final List<BannerHeaderItem> items = new ArrayList<>();
    private int viewType;

    public BannerPagerAdapter(FragmentManager fm, List<BannerHeaderItem> items) {
        super(fm);
        this.items.addAll(items);
    }

    /**
     * Read only when getItem creates a page; pages already built keep the mode they were created
     * with.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public Fragment getItem(int position) {
        BannerItemFragment fragment = new BannerItemFragment();
        Bundle args = new Bundle();
        args.putParcelable("item", items.get(position));
        args.putInt("displayMode", viewType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /** One banner page. */
    public static class BannerItemFragment extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.banner_item_view, container, false);
            BannerItemHolder holder = new BannerItemHolder(view, getActivity());
            // getArguments is set whenever the fragment comes from getItem, which puts in both
            // keys read here.
            holder.setDisplayMode(getArguments().getInt("displayMode"));
            holder.bind((BannerHeaderItem) getArguments().getParcelable("item"));
            return view;
        }
    }
}
