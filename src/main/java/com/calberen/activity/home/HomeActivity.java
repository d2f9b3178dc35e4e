package com.calberen.activity.home;

import android.os.Bundle;
import android.support.design.widget.TabLayout;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.home.HomeTabsDataAvailableEvent;
import com.calberen.response.page.home.HomePageTab;
import com.calberen.tasks.AppDataTask;
import com.squareup.otto.Subscribe;

/**
 * The launcher: makes the first call and shows the home tabs it brings.
 */
public class HomeActivity extends NMobFragmentActivity {

    TabLayout tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        tabs = (TabLayout) findViewById(R.id.home_tabs);
        AppBus.getInstance().register(this);
        new AppDataTask(this, 0).execute();
    }

    @Override
    protected void onDestroy() {
        AppBus.getInstance().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onHomeTabsAvailable(HomeTabsDataAvailableEvent event) {
        if (event.getResponse() == null || event.getResponse().getTabs() == null) return;
        tabs.removeAllTabs();
        for (HomePageTab tab : event.getResponse().getTabs()) {
            tabs.addTab(tabs.newTab().setText(tab.getTitle()));
        }
    }
}
