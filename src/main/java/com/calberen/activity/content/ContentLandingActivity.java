/*
 * Builds a scrolling column of content sections from a landing page that arrives over the event
 * bus. onCreate lays out the column, reads the optional end point, registers with the bus and
 * starts the page task with or without that end point. onLandingPageAvailable accepts only the
 * page asked for, then fills the column with a header row for each section followed by one row per
 * item in it. onDestroy undoes the bus registration.
 */
package com.calberen.activity.content;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.content.task.ContentLandingPageTask;
import com.calberen.event.AppBus;
import com.calberen.event.content.ContentLandingPageAvailaleEvent;
import com.calberen.holder.content.ContentHeaderItemViewHolder;
import com.calberen.holder.content.ContentHeaderViewHolder;
import com.calberen.response.page.header.ContentHeader;
import com.calberen.response.page.header.item.ContentHeaderItem;
import com.squareup.otto.Subscribe;

/**
 * The content landing page (activity type 31): a section of stories for each content category,
 * each with its "view all" link; a story opens its page. The end point, when given, names the
 * landing page; else the default one shows.
 */
public class ContentLandingActivity extends NMobFragmentActivity {

    /**
     * The "endPoint" extra; null or empty asks for the default page, whose event must then report
     * a null landing path.
     */
    String landingPath;
    LinearLayout sections;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScrollView scroll = new ScrollView(this);
        sections = new LinearLayout(this);
        sections.setOrientation(LinearLayout.VERTICAL);
        // setPadding takes raw pixels, so these 32s are not scaled by screen density.
        sections.setPadding(32, 0, 32, 32);
        scroll.addView(sections);
        setContentView(scroll);
        landingPath = getIntent().getStringExtra("endPoint");
        // Registering before the task starts means its result event already has a subscriber
        // whenever it is posted.
        AppBus.getInstance().register(this);
        if (TextUtils.isEmpty(landingPath)) {
            new ContentLandingPageTask(this).execute();
        } else {
            new ContentLandingPageTask(this, landingPath).execute();
        }
    }

    @Override
    protected void onDestroy() {
        AppBus.getInstance().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onLandingPageAvailable(ContentLandingPageAvailaleEvent event) {
        // An empty landingPath is compared as null: landingPath "" matches an event path null,
        // while an event path "x" is dropped. A matching page without sections is also ignored,
        // leaving any rows already shown.
        if (!TextUtils.equals(event.getLandingPath(), TextUtils.isEmpty(landingPath) ? null : landingPath)
                || event.getPage().getSections() == null) return;
        if (event.getPage().getTitle() != null) setTitle(event.getPage().getTitle());
        LayoutInflater inflater = getLayoutInflater();
        // Clearing first lets a second matching event replace the sections instead of appending a
        // duplicate set.
        sections.removeAllViews();
        for (ContentHeader header : event.getPage().getSections()) {
            // Inflated against sections without attaching, so the row gets the column's layout
            // params; addView attaches it below.
            View headerRow = inflater.inflate(R.layout.content_header_row, sections, false);
            new ContentHeaderViewHolder(headerRow).bindHeader(this, header);
            sections.addView(headerRow);
            // A section with no items still keeps its header row.
            if (header.getHeaderItems() == null) continue;
            for (ContentHeaderItem item : header.getHeaderItems()) {
                View itemRow = inflater.inflate(R.layout.header_content_item_row, sections, false);
                new ContentHeaderItemViewHolder(itemRow).bindItem(this, item);
                sections.addView(itemRow);
            }
        }
    }
}
