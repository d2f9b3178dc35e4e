/*
 * The finder results screen for the request whose key is the "endPoint" extra. onCreate parses
 * that request, publishes it in the static fields read by FilterListActivity and clears the shared
 * results. It then sets up the product list with a header column for sections, and loads. Each
 * change (a sort, a top-filter chip, a return from the filter screen) changes the request and
 * calls load, which fetches by the request's key. Headers, products and top filters arrive as
 * separate bus events. Each products event also records the search as a recent one, and the count
 * bar's save button shows only while the key is not among the saved filter ids.
 */
package com.calberen.activity.finder.results;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.activity.finder.filter.FilterListActivity;
import com.calberen.adapter.finder.SortByAdapter;
import com.calberen.data.filter.CategoryFilterRequest;
import com.calberen.event.AppBus;
import com.calberen.event.TopFiltersAvailableEvent;
import com.calberen.event.catalog.FinderHeadersDataAvailableEvent;
import com.calberen.event.catalog.FinderProductListAvailableEvent;
import com.calberen.event.catalog.SavedFiltersChangedEvent;
import com.calberen.finder.sort.SortOption;
import com.calberen.finder.tasks.CatalogResultsTask;
import com.calberen.fragment.home.HomeSections;
import com.calberen.fragment.product.list.ProductListAdapter;
import com.calberen.holder.finder.ProductCountBarHolder;
import com.calberen.model.catalog.SavedFilter;
import com.calberen.response.catalog.CatalogResults;
import com.calberen.response.catalog.TopFilter;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.response.page.header.BaseHeader;
import com.calberen.service.ServiceLocator;
import com.calberen.service.catalog.SavedSearchService;
import com.calberen.tasks.filters.SavedFiltersChangeTask;
import com.calberen.utils.ActivityUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Finder results (activity type 13) for the request whose key is the end point: the products with
 * their count, the sections and quick filters above them, sort and filter, and saving the search.
 * The request and its last results are shared with the filter screen through the static fields.
 */
public class FinderResultsActivity extends NMobFragmentActivity {

    /**
     * Set in onCreate and again in onResume, so the filter screen edits the request of the results
     * screen most recently resumed.
     */
    public static CategoryFilterRequest filterRequest;
    /**
     * Set to null in onCreate; the sort button and showCount do nothing while it is null.
     */
    public static CatalogResults catalogResults;
    /** The open results screen; its echo text (the request key) is a debug aid of the count bar. */
    public static FinderResultsActivity echoSource;

    ProductCountBarHolder countBar;
    LinearLayout headers;
    LinearLayout topFilters;
    ProductListAdapter adapter;
    final List<OverviewSpecProductDetail> products = new ArrayList<OverviewSpecProductDetail>();
    SavedSearchService savedSearchService;
    CategoryFilterRequest request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finder_results);
        savedSearchService = ServiceLocator.getInstance().getService(SavedSearchService.class);
        request = CategoryFilterRequest.fromKey(getIntent().getStringExtra("endPoint"));
        filterRequest = request;
        catalogResults = null;
        // onDestroy clears this only if it still points at this screen, so a newer screen's value
        // survives when an older one is destroyed.
        echoSource = this;
        countBar = new ProductCountBarHolder(findViewById(R.id.finder_count_bar));
        topFilters = (LinearLayout) findViewById(R.id.finder_top_filters);
        ListView list = (ListView) findViewById(R.id.finder_results_list);
        headers = new LinearLayout(this);
        headers.setOrientation(LinearLayout.VERTICAL);
        // The headers column sits above the products and cannot be selected.
        list.addHeaderView(headers, null, false);
        adapter = new ProductListAdapter(this, R.layout.product_list_item_layout, products, "finder", "results");
        adapter.setPaginationEnabled(false);
        adapter.setOnItemClickListener(new ProductListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, RecyclerView.ViewHolder holder) {
                ActivityUtils.loadActivityByTypeWithAnimation(3, products.get(position).endPoint, null, FinderResultsActivity.this);
            }
        });
        list.setAdapter(adapter);
        findViewById(R.id.finder_sort).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no sort dialog until results with sort fields exist.
                if (catalogResults == null) return;
                SortByAdapter.showDialog(FinderResultsActivity.this, catalogResults.sortFields, new SortByAdapter.SortListener() {
                    @Override
                    public void onSort(SortOption option) {
                        // The chosen sort is stored on the shared request, and load then fetches
                        // by the request's key.
                        request.sortBy = option.sortBy;
                        request.sortType = option.sortType;
                        load();
                    }
                });
            }
        });
        findViewById(R.id.finder_filter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no "searchUrl" extra, FilterListActivity opens in finder mode and edits
                // filterRequest.
                startActivityForResult(new Intent(FinderResultsActivity.this, FilterListActivity.class), 0);
            }
        });
        AppBus.getInstance().register(this);
        load();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Puts this screen's request back as the shared one after another results screen may have
        // replaced it.
        filterRequest = request;
    }

    @Override
    protected void onDestroy() {
        AppBus.getInstance().unregister(this);
        if (echoSource == this) echoSource = null;
        super.onDestroy();
    }

    /** The filter screen changed the shared request. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads on every return, whatever the result code or data. In finder mode the filter
        // screen changed the shared request object itself.
        load();
    }

    void load() {
        new CatalogResultsTask(request.getCategoryKey()).execute();
    }

    public CharSequence getEchoText() {
        // Null until onCreate has parsed the request.
        return request == null ? null : request.getCategoryKey();
    }

    @Subscribe
    public void onHeadersAvailable(FinderHeadersDataAvailableEvent event) {
        // Each answer replaces all section views, and sections for which HomeSections returns no
        // view are skipped.
        headers.removeAllViews();
        for (BaseHeader<?> header : event.getHeaders()) {
            View view = HomeSections.getView(this, headers, header);
            if (view != null) headers.addView(view);
        }
    }

    @Subscribe
    public void onProductsAvailable(FinderProductListAvailableEvent event) {
        // Answers for any other key are ignored, for example an answer to a request that a sort or
        // filter has since changed.
        if (!request.getCategoryKey().equals(event.getCategoryKey())) return;
        // The name from the answer becomes both the title and the base name used by saveFilter.
        request.categoryName = event.getCategoryName();
        setTitle(event.getCategoryName());
        products.clear();
        products.addAll(event.getProductDetails());
        adapter.notifyDataSetChanged();
        showCount();
        // The recent search stores a copy, so later changes to the live request do not alter it.
        savedSearchService.addSearchedFilter(new SavedFilter(event.getCategoryName(), copyOfRequest(), catalogResults));
    }

    @Subscribe
    public void onTopFiltersAvailable(TopFiltersAvailableEvent event) {
        topFilters.removeAllViews();
        for (final TopFilter filter : event.getTopFilters()) {
            TextView chip = (TextView) getLayoutInflater().inflate(R.layout.finder_top_filter, topFilters, false);
            chip.setText(filter.displayName);
            chip.setSelected(filter.selected);
            chip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A chip toggles its key and value on the request just as a filter checkbox
                    // does, then reloads.
                    request.toggle(filter.filterKey, filter.filterValue);
                    load();
                }
            });
            topFilters.addView(chip);
        }
    }

    @Subscribe
    public void onSavedFiltersChanged(SavedFiltersChangedEvent event) {
        // Saving or clearing filters can change whether this key is saved, so the save button is
        // recomputed.
        showCount();
    }

    /** The count, and the save button unless this request is saved already. */
    void showCount() {
        if (catalogResults == null) return;
        // A request counts as saved when its key is among the saved filter ids.
        boolean saved = savedSearchService.getFilterIds().contains(request.getCategoryKey());
        countBar.showResults(this, getString(R.string.finder_results_count, catalogResults.totalResults), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveFilter();
            }
        }, !saved);
    }

    /** Saves the request under the category's name, numbered when the name is taken. */
    void saveFilter() {
        String name = request.categoryName;
        // The suffix starts at 2. If "Phones" and "Phones 2" are both taken, the search is saved
        // as "Phones 3".
        for (int i = 2; savedSearchService.filterNameExists(name); i++) {
            name = request.categoryName + " " + i;
        }
        savedSearchService.saveFilter(new SavedFilter(name, copyOfRequest(), catalogResults));
        // A SavedFiltersChangeTask follows the save, as it does after the home screen's clear
        // button.
        new SavedFiltersChangeTask(true).execute();
    }

    private CategoryFilterRequest copyOfRequest() {
        // The copy is rebuilt by parsing the request's key, and the name is copied across
        // separately.
        CategoryFilterRequest copy = CategoryFilterRequest.fromKey(request.getCategoryKey());
        copy.categoryName = request.categoryName;
        return copy;
    }
}
