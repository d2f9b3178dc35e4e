/*
 * Loads a landing page by the "endPoint" extra and lays out its sections top to bottom in a
 * scrolling column, with HomeSections drawing each one. The answer comes as a
 * LandingPageAvailableEvent on the app bus and is matched to this screen by its hash code.
 */
package com.calberen.activity.brandlanding;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.brandlanding.LandingPageAvailableEvent;
import com.calberen.fragment.home.HomeSections;
import com.calberen.response.page.header.BaseHeader;
import com.calberen.tasks.landing.LandingPageTask;
import com.squareup.otto.Subscribe;

/**
 * A landing page (activity type 33), a brand's for one, named by its end point: its sections one
 * after the other, each drawn as the home page draws it.
 */
public class BrandLandingActivity extends NMobFragmentActivity {

    LinearLayout sections;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScrollView scroll = new ScrollView(this);
        sections = new LinearLayout(this);
        sections.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(sections);
        setContentView(scroll);
        AppBus.getInstance().register(this);
        // The screen's hashCode goes with the request as the page id, so answers meant for another
        // landing screen open at the same time are ignored.
        new LandingPageTask(this, getIntent().getStringExtra("endPoint"), hashCode()).execute();
    }

    @Override
    protected void onDestroy() {
        AppBus.getInstance().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onLandingPageAvailable(LandingPageAvailableEvent event) {
        if (event.getPageId() != hashCode() || event.getResponse().getSections() == null) return;
        if (event.getResponse().getTitle() != null) setTitle(event.getResponse().getTitle());
        // Clears earlier sections so a repeated answer replaces the page rather than adding to it.
        // HomeSections returns null for sections it cannot draw, and those are skipped.
        sections.removeAllViews();
        for (BaseHeader<?> header : event.getResponse().getSections()) {
            View view = HomeSections.getView(this, sections, header);
            if (view != null) sections.addView(view);
        }
    }
}
