/*
 * Builds the collections home as one vertical list inside a scroll view. On each
 * CollectionsDataAvailableEvent it empties the list and appends a title line for each category,
 * followed by one row for each of that category's collections. Rows are inflated from
 * header_item_view and filled by HeaderItemFragment.bind with the collection's short description.
 * A tap passes the collection's activity type and endpoints to ActivityUtils, which opens the
 * matching screen.
 */
package com.calberen.activity.collections;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.collections.CollectionsDataAvailableEvent;
import com.calberen.fragment.home.HeaderItemFragment;
import com.calberen.response.page.collections.home.CollectionsCategoryDto;
import com.calberen.response.page.collections.home.CollectionsItemDto;
import com.calberen.tasks.collections.CollectionsTask;
import com.calberen.utils.ActivityUtils;
import com.squareup.otto.Subscribe;

/**
 * The collections home (activity type 34): the collections under the title of their category; a
 * collection opens its page.
 */
public class CollectionsHomeActivity extends NMobFragmentActivity {

    LinearLayout sections;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScrollView scroll = new ScrollView(this);
        sections = new LinearLayout(this);
        sections.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(sections);
        setContentView(scroll);
        // Registered before the task runs, so its reply cannot arrive while nothing is subscribed.
        AppBus.getInstance().register(this);
        new CollectionsTask(this).execute();
    }

    @Override
    protected void onDestroy() {
        AppBus.getInstance().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onCollectionsAvailable(CollectionsDataAvailableEvent event) {
        if (event.getPage().getTitle() != null) setTitle(event.getPage().getTitle());
        // Clearing comes before the null check, so a page without categories leaves the list empty
        // instead of keeping the earlier sections.
        sections.removeAllViews();
        if (event.getPage().getCategories() == null) return;
        for (CollectionsCategoryDto category : event.getPage().getCategories()) {
            TextView title = new TextView(this);
            title.setText(category.getTitle());
            // setTextSize with a plain number is in scaled pixels, while the padding values are
            // raw pixels.
            title.setTextSize(18);
            title.setPadding(32, 32, 32, 8);
            sections.addView(title);
            // A category with no collections still shows its title.
            if (category.getCollections() == null) continue;
            // The item is final so the click listener created for its row can capture it.
            for (final CollectionsItemDto item : category.getCollections()) {
                View row = getLayoutInflater().inflate(R.layout.header_item_view, sections, false);
                HeaderItemFragment.bind(row, item, item.getShortDesc());
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityUtils.loadActivityByTypeWithAnimation(item.getActivityType(), item.getDetailApiEndPoint(),
                                item.getTabParam(), item.getExtraParam(), null, CollectionsHomeActivity.this);
                    }
                });
                // The row was inflated without attaching, so it is added here with full width and
                // its own height.
                sections.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }
}
