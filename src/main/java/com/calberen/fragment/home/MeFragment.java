package com.calberen.fragment.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calberen.R;
import com.calberen.event.AppBus;
import com.calberen.event.home.MePageResponseAvailableEvent;
import com.calberen.holder.home.me.MeMenuItemHolder;
import com.calberen.holder.home.me.MeMenuLabelHolder;
import com.calberen.holder.home.me.MeUserInfoHolder;
import com.calberen.response.menu.MenuItem;
import com.calberen.task.home.MePageDownloadTask;
import com.calberen.utils.SharedPrefUtil;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * The me tab: the user row, then the menu of the first call (kept as JSON, read by
 * MePageDownloadTask). Items of type 0 open nothing and show as labels.
 */
public class MeFragment extends Fragment {

    static final int USER = 0, LABEL = 1, ITEM = 2;

    final List<MenuItem> items = new ArrayList<MenuItem>();
    RecyclerView list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = (RecyclerView) inflater.inflate(R.layout.fragment_me, container, false);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemViewType(int position) {
                return position == 0 ? USER : items.get(position - 1).type == 0 ? LABEL : ITEM;
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                if (viewType == USER) return new MeUserInfoHolder(inflater.inflate(R.layout.me_user_info_row, parent, false));
                if (viewType == LABEL) return new MeMenuLabelHolder(inflater.inflate(R.layout.me_menu_label_row, parent, false));
                return new MeMenuItemHolder(inflater.inflate(R.layout.me_menu_item_row, parent, false));
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                if (holder instanceof MeUserInfoHolder) ((MeUserInfoHolder) holder).bindData(getActivity());
                else if (holder instanceof MeMenuLabelHolder) ((MeMenuLabelHolder) holder).bindData(getActivity(), items.get(position - 1));
                else ((MeMenuItemHolder) holder).bindData(getActivity(), items.get(position - 1));
            }

            @Override
            public int getItemCount() {
                return items.size() + 1;
            }
        });
        AppBus.getInstance().register(this);
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        new MePageDownloadTask(getActivity(), SharedPrefUtil.getInstance().getMenuJson()).execute();
    }

    @Override
    public void onDestroyView() {
        AppBus.getInstance().unregister(this);
        super.onDestroyView();
    }

    @Subscribe
    public void onMePageAvailable(MePageResponseAvailableEvent event) {
        items.clear();
        if (event.getResponse() != null && event.getResponse().getMenuItems() != null) {
            items.addAll(event.getResponse().getMenuItems());
        }
        list.getAdapter().notifyDataSetChanged();
    }
}
