/*
 * Lists the names of the users who liked a feed in a plain ListView. The likes task's answer
 * arrives on the app bus. Only an event whose URL matches this screen's end point and that carries
 * a user list sets the adapter. The subscription spans onCreate to onDestroy.
 */
package com.calberen.activity.feeds;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.feeds.likes.FeedLikesAvailableEvent;
import com.calberen.feeds.likes.FeedLikesTask;
import com.calberen.response.feeds.likes.User;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * The users who liked a feed (type 39, the feed's likes end point in "endPoint"), by name.
 */
public class FeedLikesActivity extends NMobFragmentActivity {

    String endPoint;
    ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        endPoint = getIntent().getStringExtra("endPoint");
        list = new ListView(this);
        setContentView(list);
        AppBus.getInstance().register(this);
        new FeedLikesTask(this, endPoint).execute();
    }

    @Override
    protected void onDestroy() {
        AppBus.getInstance().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onFeedLikesAvailable(FeedLikesAvailableEvent event) {
        // Events for other end points, or events with no user list, leave the list as it is.
        if (!endPoint.equals(event.getUrl()) || event.getFeedLikesResponse().getUsers() == null) return;
        List<String> names = new ArrayList<String>();
        for (User user : event.getFeedLikesResponse().getUsers()) names.add(user.getName());
        // A new adapter is built on each matching event, so a repeated event replaces the rows
        // instead of adding to them.
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
    }
}
