/*
 * Shows a list with the user row first and then one row per menu item. Both onResume tasks run on
 * every resume: the menu task gets the saved menu JSON, and the comparisons task fetches saved
 * comparisons. Their results arrive on the bus, refill the lists and redraw the adapter.
 * Registration spans onCreateView to onDestroyView.
 */
package com.calberen.fragment.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calberen.R;
import com.calberen.compare.task.SavedComparisonsTask;
import com.calberen.event.AppBus;
import com.calberen.event.compare.SavedComparisonsAvailableEvent;
import com.calberen.event.compare.SavedComparisonsChangedEvent;
import com.calberen.event.home.MePageResponseAvailableEvent;
import com.calberen.holder.compare.RecentComparisonHolder;
import com.calberen.holder.home.me.MeMenuItemHolder;
import com.calberen.holder.home.me.MeMenuLabelHolder;
import com.calberen.holder.home.me.MeUserInfoHolder;
import com.calberen.response.compare.saved.RecentComparisionItem;
import com.calberen.response.menu.MenuItem;
import com.calberen.task.home.MePageDownloadTask;
import com.calberen.utils.SharedPrefUtil;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * The me tab: the user row, then the menu of the first call (kept as JSON, read by
 * MePageDownloadTask). Items of type 0 open nothing and show as labels; an item of type 20 (the
 * compare page) shows the user's recent comparisons, read again when they change.
 */
public class MeFragment extends Fragment {

    /**
     * Row kinds, chosen from the position and the menu item's type.
     */
    static final int USER = 0, LABEL = 1, ITEM = 2, RECENT_COMPARISONS = 3;

    /**
     * Menu items; row p shows items.get(p - 1).
     */
    final List<MenuItem> items = new ArrayList<MenuItem>();
    /**
     * The same list is passed to every recent-comparisons row on bind and refilled in place.
     */
    final List<RecentComparisionItem> recentComparisons = new ArrayList<RecentComparisionItem>();
    RecyclerView list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = (RecyclerView) inflater.inflate(R.layout.fragment_me, container, false);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemViewType(int position) {
                // Type 20 is tested before the label check, so it always gets the slider; several
                // type-20 items would each show the same comparisons.
                if (position > 0 && items.get(position - 1).type == 20) return RECENT_COMPARISONS;
                // For example items of types 0, 5 and 20 give rows USER, LABEL, ITEM and
                // RECENT_COMPARISONS.
                return position == 0 ? USER : items.get(position - 1).type == 0 ? LABEL : ITEM;
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                if (viewType == USER) return new MeUserInfoHolder(inflater.inflate(R.layout.me_user_info_row, parent, false));
                if (viewType == LABEL) return new MeMenuLabelHolder(inflater.inflate(R.layout.me_menu_label_row, parent, false));
                if (viewType == RECENT_COMPARISONS) return new RecentComparisonHolder(inflater.inflate(R.layout.recent_comparison_slider, parent, false));
                return new MeMenuItemHolder(inflater.inflate(R.layout.me_menu_item_row, parent, false));
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                if (holder instanceof MeUserInfoHolder) ((MeUserInfoHolder) holder).bindData(getActivity());
                else if (holder instanceof RecentComparisonHolder) ((RecentComparisonHolder) holder).bindSlider(getActivity(), items.get(position - 1), recentComparisons);
                else if (holder instanceof MeMenuLabelHolder) ((MeMenuLabelHolder) holder).bindData(getActivity(), items.get(position - 1));
                else ((MeMenuItemHolder) holder).bindData(getActivity(), items.get(position - 1));
            }

            @Override
            public int getItemCount() {
                // The user row is always present, even before any menu arrives.
                return items.size() + 1;
            }
        });
        // Paired with the unregister in onDestroyView, so events only reach a fragment with a live
        // list.
        AppBus.getInstance().register(this);
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-run on each resume so the menu and comparisons are current when the user returns to
        // the tab.
        new MePageDownloadTask(getActivity(), SharedPrefUtil.getInstance().getMenuJson()).execute();
        new SavedComparisonsTask().execute();
    }

    @Override
    public void onDestroyView() {
        AppBus.getInstance().unregister(this);
        super.onDestroyView();
    }

    @Subscribe
    public void onMePageAvailable(MePageResponseAvailableEvent event) {
        // Cleared before the null checks, so a missing response or menu leaves only the user row.
        items.clear();
        if (event.getResponse() != null && event.getResponse().getMenuItems() != null) {
            items.addAll(event.getResponse().getMenuItems());
        }
        list.getAdapter().notifyDataSetChanged();
    }

    @Subscribe
    public void onSavedComparisonsAvailable(SavedComparisonsAvailableEvent event) {
        recentComparisons.clear();
        // A null comparisons list leaves the slider empty.
        if (event.getResponse().getComparisons() != null) recentComparisons.addAll(event.getResponse().getComparisons());
        list.getAdapter().notifyDataSetChanged();
    }

    @Subscribe
    public void onSavedComparisonsChanged(SavedComparisonsChangedEvent event) {
        // The list is fetched again rather than edited here; the result returns through
        // onSavedComparisonsAvailable.
        new SavedComparisonsTask().execute();
    }
}
