/*
 * A filter screen with two modes, chosen by the "searchUrl" extra. Without the extra it edits
 * FinderResultsActivity's static shared request in place. Its filters then come from
 * FinderFiltersAvailableEvent, and its count from the results screen's static catalogResults. With
 * the extra it builds its own request from the search key. Filters then come from
 * SearchFiltersAvailableEvent, matched by query, and counts from SearchFiltersRefreshEvent,
 * matched by request id. Each checkbox tap toggles its value in the request and fetches the
 * filters again. Show results returns the request's key as "searchUrl".
 */
package com.calberen.activity.finder.filter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.activity.finder.results.FinderResultsActivity;
import com.calberen.data.filter.CategoryFilterRequest;
import com.calberen.event.AppBus;
import com.calberen.event.catalog.FinderFiltersAvailableEvent;
import com.calberen.event.search.SearchFiltersAvailableEvent;
import com.calberen.event.search.SearchFiltersRefreshEvent;
import com.calberen.finder.tasks.FinderFilterTask;
import com.calberen.holder.finder.ProductCountBarHolder;
import com.calberen.response.catalog.browse.filter.BrowseNodeFilterGroup;
import com.calberen.response.catalog.browse.filter.brand.BrowseNodeBrand;
import com.calberen.response.catalog.browse.filter.range.BrowseNodeRangeFilter;
import com.calberen.response.catalog.browse.filter.term.BrowseNodeTermFilter;
import com.squareup.otto.Subscribe;

import java.util.List;

/**
 * The filters of finder results (the shared request of FinderResultsActivity) or, given a
 * "searchUrl" extra, of search results: each tap on a value fetches the filters again with the
 * count they would show. Show results hands the request's URL back as "searchUrl".
 */
public class FilterListActivity extends NMobFragmentActivity {

    CategoryFilterRequest request;
    boolean searchMode;
    /**
     * The id of the newest search-mode fetch. Only the count answer carrying this id is shown.
     */
    String requestId;
    /**
     * Counts refilter calls in search mode. The first call sends "1", so after two taps requestId
     * is "3".
     */
    int requests;
    LinearLayout groups;
    ProductCountBarHolder countBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_list);
        setTitle(R.string.finder_filter);
        String searchUrl = getIntent().getStringExtra("searchUrl");
        searchMode = searchUrl != null;
        // In finder mode this is the same object as FinderResultsActivity.filterRequest. Toggles
        // therefore change the results screen's request directly, and that screen reloads when
        // this one returns.
        request = searchMode ? CategoryFilterRequest.fromKey(searchUrl) : FinderResultsActivity.filterRequest;
        groups = (LinearLayout) findViewById(R.id.filter_groups);
        countBar = new ProductCountBarHolder(findViewById(R.id.filter_count_bar));
        countBar.setSaveFilterVisible(false);
        findViewById(R.id.filter_show_results).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The key is built after all toggles. FinderResultsActivity's onActivityResult
                // reloads from its shared request and does not read this extra.
                setResult(RESULT_OK, new Intent().putExtra("searchUrl", request.getCategoryKey()));
                finish();
            }
        });
        AppBus.getInstance().register(this);
        // The first fetch has no changed filter key.
        refilter(null);
    }

    @Override
    protected void onDestroy() {
        AppBus.getInstance().unregister(this);
        super.onDestroy();
    }

    void refilter(String filterKey) {
        if (searchMode) {
            // The counter is incremented before use, so each call gets a new id and older answers
            // no longer match.
            requestId = Integer.toString(++requests);
            new FinderFilterTask(request.getCategoryKey(), filterKey, requestId, this).execute();
        } else {
            // Finder mode passes only the changed key; no request key or id is given here.
            new FinderFilterTask(filterKey, this).execute();
        }
    }

    @Subscribe
    public void onFinderFiltersAvailable(FinderFiltersAvailableEvent event) {
        // Search mode takes its filters from the search events, so this event is ignored there.
        if (searchMode) return;
        showFilters(event.getBrands(), event.getFilterGroups());
        // The count comes from the results screen's static last results, not from this event.
        showCount(FinderResultsActivity.catalogResults.totalResults);
    }

    @Subscribe
    public void onSearchFiltersAvailable(SearchFiltersAvailableEvent event) {
        // TextUtils.equals treats two null queries as equal.
        if (searchMode && TextUtils.equals(request.searchQuery, event.getSearchQuery())) {
            showFilters(event.getBrands(), event.getFilterGroups());
        }
    }

    @Subscribe
    public void onSearchFiltersRefresh(SearchFiltersRefreshEvent event) {
        // Count answers to older refilter calls carry older ids and are dropped.
        if (searchMode && event.getRequestId().equals(requestId)) {
            showCount(event.getResponse().getProductsCount());
        }
    }

    void showCount(long count) {
        countBar.showResults(this, getString(R.string.finder_results_count, count), null, true);
    }

    void showFilters(List<BrowseNodeBrand> brands, List<BrowseNodeFilterGroup> filterGroups) {
        // Every answer rebuilds all rows. The brands title appears only when there are brands, but
        // each group gets its title even when it has no values.
        groups.removeAllViews();
        if (!brands.isEmpty()) addTitle(getString(R.string.finder_brands));
        for (BrowseNodeBrand brand : brands) {
            addValue("brand", brand.brandKey, brand.brandName, brand.count, brand.selected);
        }
        for (BrowseNodeFilterGroup group : filterGroups) {
            addTitle(group.displayName());
            for (BrowseNodeRangeFilter value : group.rangeFilterValues) {
                addValue(group.groupKey, value.key, value.displayName, value.count, value.selected);
            }
            for (BrowseNodeTermFilter value : group.termFilterValues) {
                addValue(group.groupKey, value.key, value.displayName, value.count, value.selected);
            }
        }
    }

    private void addTitle(String title) {
        TextView text = new TextView(this, null, 0, R.style.FinderTitle);
        text.setText(title);
        groups.addView(text);
    }

    private void addValue(final String key, final String value, String name, int count, boolean selected) {
        CheckBox box = new CheckBox(this);
        // The label shows the name with its count, for example "Red (12)".
        box.setText(name + " (" + count + ")");
        box.setChecked(selected);
        box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is changed before refilter, so in search mode the fetch already uses
                // the toggled key. The box's checked state stays as the user left it until the
                // next answer rebuilds it.
                request.toggle(key, value);
                refilter(key);
            }
        });
        groups.addView(box);
    }
}
