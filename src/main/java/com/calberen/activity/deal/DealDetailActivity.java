package com.calberen.activity.deal;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.deals.task.DealDetailTask;
import com.calberen.event.AppBus;
import com.calberen.event.deal.DealDetailAvailableEvent;
import com.calberen.holder.deal.DealDetailHolder;
import com.squareup.otto.Subscribe;

/**
 * A deal (activity type 7): drawn by DealDetailHolder, first from the deal handed over by the list
 * it was opened from, then from the deal's detail (the first that arrives while it is open).
 */
public class DealDetailActivity extends NMobFragmentActivity {

    ViewGroup root;
    DealDetailHolder holder;
    boolean bound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        root = (ViewGroup) View.inflate(this, R.layout.deal_detail, null);
        setContentView(root);
        holder = new DealDetailHolder(root);
        holder.applySharedElements(this);
        AppBus.getInstance().register(this);
        new DealDetailTask(this).execute(getIntent().getStringExtra("endPoint"));
    }

    @Override
    protected void onDestroy() {
        AppBus.getInstance().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onDealDetailAvailable(DealDetailAvailableEvent event) {
        if (bound) return;
        bound = true;
        holder.bindData(this, root, event.getResponse());
    }
}
