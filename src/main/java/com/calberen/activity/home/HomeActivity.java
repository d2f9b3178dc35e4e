/*
 * Launcher screen that fetches app data and fills a tabbed pager with the tabs the server returns.
 * onCreate sets up a pager adapter that reads homeTabs directly, registers on the bus and starts
 * the app data, user registration and notification type tasks. onHomeTabsAvailable later replaces
 * homeTabs and refreshes the adapter. The home page data is held and offered again through an Otto
 * producer, so a home fragment created after the data arrived still receives it.
 */
package com.calberen.activity.home;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.home.HomeDataAvailableEvent;
import com.calberen.event.home.HomeTabsDataAvailableEvent;
import com.calberen.fragment.home.FeedFragment;
import com.calberen.fragment.home.HomeFragment;
import com.calberen.fragment.home.MeFragment;
import com.calberen.notification.task.NotificationTypeMapRefreshTask;
import com.calberen.response.page.home.HomePageTab;
import com.calberen.task.user.UserRegistrationTask;
import com.calberen.tasks.AppDataTask;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.user.UserInfoUtils;
import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: makes the first call and shows the home tabs it brings: the home page, the feed,
 * the me tab and the other tabs.
 */
public class HomeActivity extends NMobFragmentActivity {

    TabLayout tabs;
    ViewPager pager;
    /**
     * Shared with the adapter, which reads it on every call. It is final and only changed in
     * place, so the adapter always sees the current tabs.
     */
    final List<HomePageTab> homeTabs = new ArrayList<HomePageTab>();
    /**
     * The last home data event, or null until one arrives.
     */
    HomeDataAvailableEvent homeData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        tabs = (TabLayout) findViewById(R.id.home_tabs);
        pager = (ViewPager) findViewById(R.id.home_pager);
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The tab key chooses the fragment. Any unknown key gets an empty Fragment, so an
                // unrecognised server tab shows as a blank page.
                String key = homeTabs.get(position).getTabKey();
                if ("home".equals(key)) return new HomeFragment();
                if ("me".equals(key)) return new MeFragment();
                if ("feed".equals(key)) return new FeedFragment();
                return new Fragment();
            }

            @Override
            public int getCount() {
                return homeTabs.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return homeTabs.get(position).getTitle();
            }
        });
        // Builds the tab headers from the adapter's page titles, so they follow homeTabs after
        // each refresh.
        tabs.setupWithViewPager(pager);
        findViewById(R.id.home_search_box).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search box opens activity type 43 with no end point.
                ActivityUtils.loadActivityByTypeWithAnimation(43, null, null, HomeActivity.this);
            }
        });
        AppBus.getInstance().register(this);
        // Started after registering, so the results these tasks post find the subscribers below.
        new AppDataTask(this, 0).execute();
        new UserRegistrationTask(UserInfoUtils.deviceId, Build.MODEL).execute();
        new NotificationTypeMapRefreshTask().execute();
    }

    @Override
    protected void onDestroy() {
        AppBus.getInstance().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onHomeTabsAvailable(HomeTabsDataAvailableEvent event) {
        // A missing response or tab list leaves the current tabs as they are.
        if (event.getResponse() == null || event.getResponse().getTabs() == null) return;
        homeTabs.clear();
        homeTabs.addAll(event.getResponse().getTabs());
        // Without this notify, the pager would keep its old page count.
        pager.getAdapter().notifyDataSetChanged();
    }

    @Subscribe
    public void onHomeDataAvailable(HomeDataAvailableEvent event) {
        homeData = event;
    }

    /** Hands the home page of the first call to the home tab when it comes up later. */
    @Produce
    public HomeDataAvailableEvent produceHomeData() {
        // Otto calls this whenever a subscriber to HomeDataAvailableEvent registers. While
        // homeData is null, Otto delivers nothing.
        return homeData;
    }

    public void openFeedTab() {
        // Every matching tab moves the pager, so with several "feed" tabs the last one wins, and
        // with none the pager stays where it is.
        for (int i = 0; i < homeTabs.size(); i++) {
            if ("feed".equals(homeTabs.get(i).getTabKey())) pager.setCurrentItem(i);
        }
    }

    /** Leaves the home page's feed slider for the feed tab, where the slider's feeds are shown whole. */
    public void collapseFeedSlider() {
        openFeedTab();
    }
}
