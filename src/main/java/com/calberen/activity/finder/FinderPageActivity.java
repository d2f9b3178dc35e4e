/*
 * A base for finder pages. It builds a scrolling vertical content column whose first child is the
 * sections container, registers on the bus, then calls the subclass's load. Subclasses may add
 * their own views to the content column around the sections. showPage sets the screen title and
 * replaces only the children of the sections container.
 */
package com.calberen.activity.finder;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.fragment.home.HomeSections;
import com.calberen.response.page.finder.FinderPageDTO;
import com.calberen.response.page.header.BaseHeader;

/**
 * A finder page: its sections drawn one under another as on the home page. Subclasses start the
 * page's load and hand what arrives to showPage.
 */
public abstract class FinderPageActivity extends NMobFragmentActivity {

    protected LinearLayout content;
    protected LinearLayout sections;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScrollView scroll = new ScrollView(this);
        content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        sections = new LinearLayout(this);
        sections.setOrientation(LinearLayout.VERTICAL);
        content.addView(sections);
        scroll.addView(content);
        setContentView(scroll);
        // Registering before load lets events from tasks started in load reach the subclass's
        // subscriber methods.
        AppBus.getInstance().register(this);
        // load runs after the content column and sections exist, so subclasses can insert views
        // into them.
        load();
    }

    @Override
    protected void onDestroy() {
        AppBus.getInstance().unregister(this);
        super.onDestroy();
    }

    protected abstract void load();

    protected void showPage(FinderPageDTO page) {
        setTitle(page.getTitle());
        // A repeated page replaces the earlier sections instead of adding to them.
        sections.removeAllViews();
        for (BaseHeader<?> header : page.getSections()) {
            View view = HomeSections.getView(this, sections, header);
            // Sections for which HomeSections returns no view are skipped.
            if (view != null) sections.addView(view);
        }
    }
}
