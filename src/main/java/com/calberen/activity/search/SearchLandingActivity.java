/*
 * Runs product search in one screen with two panels. The suggestions panel is filled by
 * showHistory when the box is empty and by onSuggestions while typing. The results panel is filled
 * by onSearchResponse for results across categories and by onSearchProductList for one category's
 * results. Background tasks answer through the AppBus, so each answer arrives in a @Subscribe
 * method and is checked against the current query or box text before use. searchUrl decides which
 * mode is live, and the query, sort, total and loading fields carry state between a search, its
 * next pages and its re-sorts.
 */
package com.calberen.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.activity.finder.filter.FilterListActivity;
import com.calberen.adapter.finder.SortByAdapter;
import com.calberen.adapter.search.SearchTagsAdapter;
import com.calberen.data.filter.CategoryFilter;
import com.calberen.data.filter.CategoryFilterRequest;
import com.calberen.event.AppBus;
import com.calberen.event.search.AutoSuggestOptionsAvailableEvent;
import com.calberen.event.search.DetailAutoSuggestDataAvailableEvent;
import com.calberen.event.search.LastSearchAvailableEvent;
import com.calberen.event.search.SearchFiltersAvailableEvent;
import com.calberen.event.search.SearchProductListAvailableEvent;
import com.calberen.event.search.SearchResponseAvailableEvent;
import com.calberen.finder.sort.SortOption;
import com.calberen.finder.tasks.CatalogResultsTask;
import com.calberen.fragment.product.list.ProductListAdapter;
import com.calberen.holder.search.SearchTagsContainerHolder;
import com.calberen.response.LastSearchResponse;
import com.calberen.response.autosuggest.AutoSuggestResponseTab;
import com.calberen.response.autosuggest.DetailAutoSuggestResponse;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.service.ServiceLocator;
import com.calberen.service.search.SearchHistoryService;
import com.calberen.task.search.AutoSuggestTask;
import com.calberen.task.search.ClearSearchHistoryTask;
import com.calberen.task.search.DetailAutoSuggestTask;
import com.calberen.task.search.LastSearchTask;
import com.calberen.task.search.SearchTask;
import com.calberen.utils.ActivityUtils;
import com.calberen.view.search.AutoSuggestGroupView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Search (activity type 43). An empty box shows the last search, the products opened from
 * searches and the most searched; typing shows suggestions; a search shows its results, paged,
 * with the categories they are in as tags. A tag shows that category's results, which can then be
 * filtered. Either kind can be sorted.
 */
public class SearchLandingActivity extends NMobFragmentActivity {

    EditText box;
    LinearLayout suggestions;
    View suggestionsPanel;
    View resultsPanel;
    SearchTagsContainerHolder tags;
    ProductListAdapter adapter;
    /**
     * The same list instance is given to the adapter, so the two result handlers fill it in place
     * and then call notifyDataSetChanged.
     */
    final List<OverviewSpecProductDetail> products = new ArrayList<OverviewSpecProductDetail>();
    SearchHistoryService history;
    LastSearchResponse lastSearch;
    DetailAutoSuggestResponse mostSearched;

    /**
     * The last submitted search text; result events whose query differs from it are dropped.
     */
    String query;
    /** The URL of the one category's results shown, or null for results across categories. */
    String searchUrl;
    /**
     * Null means the server's default order; a new search and a tag click both reset sortBy and
     * sortType.
     */
    String sortBy;
    String sortType;
    /**
     * Sort choices from row 0 of a cross-category search or from a filters event; the sort dialog
     * shows nothing while this is null or empty.
     */
    List<SortOption> sortFields;
    /**
     * Total result count reported by the latest response; loadMore stops once the list reaches it.
     */
    long total;
    /**
     * Set when a cross-category page is requested and cleared by either result handler, so a
     * scroll does not start a second request for the same page.
     */
    boolean loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_landing);
        history = ServiceLocator.getInstance().getService(SearchHistoryService.class);
        box = (EditText) findViewById(R.id.search_box);
        suggestions = (LinearLayout) findViewById(R.id.search_suggestions);
        suggestionsPanel = findViewById(R.id.search_suggestions_panel);
        resultsPanel = findViewById(R.id.search_results_panel);
        tags = new SearchTagsContainerHolder(findViewById(R.id.search_tags));
        ListView list = (ListView) findViewById(R.id.search_results_list);
        adapter = new ProductListAdapter(this, R.layout.product_list_item_layout, products, "search", "results");
        adapter.setPaginationEnabled(false);
        adapter.setOnItemClickListener(new ProductListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, RecyclerView.ViewHolder holder) {
                // Opening a result records the product in search history, so it shows again in the
                // empty-box view.
                history.addRecentProduct(products.get(position));
                ActivityUtils.loadActivityByTypeWithAnimation(3, products.get(position).endPoint, null, SearchLandingActivity.this);
            }
        });
        list.setAdapter(adapter);
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int count) {
                // Fires on every scroll once the last row is on screen, even for an empty list
                // where 0 + 0 >= 0; loadMore's own checks decide whether a page is actually
                // requested.
                if (first + visible >= count) loadMore();
            }
        });
        box.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on each edit, including box.setText calls made from code.
                suggest(s.toString());
            }
        });
        box.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action, not only the search key, submits the trimmed text; search
                // ignores it when it is empty.
                search(box.getText().toString().trim());
                return true;
            }
        });
        findViewById(R.id.search_sort).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SortByAdapter.showDialog(SearchLandingActivity.this, sortFields, new SortByAdapter.SortListener() {
                    @Override
                    public void onSort(SortOption option) {
                        sortBy = option.sortBy;
                        sortType = option.sortType;
                        // Results across categories restart from row 0 in the new order; for one
                        // category, the key held in searchUrl is rebuilt with the sort fields and
                        // loaded afresh.
                        if (searchUrl == null) {
                            runSearch();
                        } else {
                            CategoryFilterRequest request = CategoryFilterRequest.fromKey(searchUrl);
                            request.sortBy = sortBy;
                            request.sortType = sortType;
                            loadCategory(request.getCategoryKey());
                        }
                    }
                });
            }
        });
        findViewById(R.id.search_filter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Filters apply only to one category's results, so the button does nothing while
                // searchUrl is null.
                if (searchUrl != null) {
                    startActivityForResult(new Intent(SearchLandingActivity.this, FilterListActivity.class).putExtra("searchUrl", searchUrl), 0);
                }
            }
        });
        // Registration comes before the tasks start so their answers reach this activity; the
        // empty query asks for the most-searched list, which onDetailSuggestions keeps only for an
        // empty query.
        AppBus.getInstance().register(this);
        new LastSearchTask().execute();
        new DetailAutoSuggestTask(this, "").execute();
    }

    @Override
    protected void onDestroy() {
        AppBus.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A filter screen returning RESULT_OK hands back the filtered category key, which replaces
        // the current one.
        if (resultCode == RESULT_OK) loadCategory(data.getStringExtra("searchUrl"));
    }

    void suggest(String text) {
        // Any text change brings the suggestions panel back over the results.
        suggestionsPanel.setVisibility(View.VISIBLE);
        resultsPanel.setVisibility(View.GONE);
        // Whitespace-only text counts as empty, so the history view returns instead of a
        // suggestion request.
        if (text.trim().isEmpty()) {
            showHistory();
        } else {
            new AutoSuggestTask(this, text).execute();
        }
    }

    void search(String text) {
        if (text.isEmpty()) return;
        query = text;
        history.addSearch(text);
        // A new search always starts across categories in the default order, dropping any category
        // or sort left from the previous search.
        searchUrl = null;
        sortBy = null;
        sortType = null;
        runSearch();
    }

    void showResults() {
        suggestionsPanel.setVisibility(View.GONE);
        resultsPanel.setVisibility(View.VISIBLE);
    }

    void runSearch() {
        showResults();
        loading = true;
        // Start row 0 tells onSearchResponse to replace the list, sort fields and tags instead of
        // appending.
        new SearchTask(this, 0, query, sortBy, sortType).execute();
    }

    void loadCategory(String url) {
        showResults();
        // Set before the task runs so onSearchResponse ignores any late cross-category page; the
        // answer comes as a SearchProductListAvailableEvent.
        searchUrl = url;
        new CatalogResultsTask(url, query).execute();
    }

    /** The next page of results across categories, once the last one shown is reached. */
    void loadMore() {
        // Only cross-category results are paged. Example: with a total of 45, 20 shown and no
        // request pending, rows from 20 are asked for; at 45 shown it stops. The empty check stops
        // a request before the first page arrives.
        if (searchUrl == null && !loading && !products.isEmpty() && products.size() < total) {
            loading = true;
            new SearchTask(this, products.size(), query, sortBy, sortType).execute();
        }
    }

    @Subscribe
    public void onSearchResponse(SearchResponseAvailableEvent event) {
        // Drops answers for an earlier query and any that arrive after switching to one category.
        if (!event.getQuery().equals(query) || searchUrl != null) return;
        loading = false;
        // Only the first page resets the list and sets the sort fields and tags; later pages just
        // append.
        if (event.getStartRow() == 0) {
            products.clear();
            sortFields = event.getResponse().sortFields;
            List<CategoryFilter> filters = event.getResponse().getCategoryFilters();
            tags.itemView.setVisibility(filters == null || filters.isEmpty() ? View.GONE : View.VISIBLE);
            tags.bind(this, filters, new SearchTagsAdapter.SearchTagListener() {
                @Override
                public void onTagClick(CategoryFilter tag) {
                    // A tag opens that category in the default order.
                    sortBy = null;
                    sortType = null;
                    loadCategory(tag.getSearchUrl());
                }
            });
        }
        total = event.getResponse().totalResults;
        products.addAll(event.getResponse().products);
        adapter.notifyDataSetChanged();
        setTitle(query);
    }

    /** One category's results: from a tag, a filter, or a search that found only one category. */
    @Subscribe
    public void onSearchProductList(SearchProductListAvailableEvent event) {
        if (!TextUtils.equals(event.getSearchQuery(), query)) return;
        loading = false;
        // When a search lands here directly, having found only one category, a key is built from
        // the category id and query so the sort and filter buttons work on it; the cross-category
        // tags no longer apply and are hidden.
        if (searchUrl == null) {
            CategoryFilterRequest request = new CategoryFilterRequest();
            request.categoryId = event.getCategoryId();
            request.searchQuery = query;
            request.fromSearch = true;
            searchUrl = request.getCategoryKey();
            tags.itemView.setVisibility(View.GONE);
        }
        // One category's results arrive whole and always replace the list.
        products.clear();
        products.addAll(event.getProductDetails());
        total = event.getTotalResults();
        adapter.notifyDataSetChanged();
        setTitle(query + " in " + event.getCategoryName());
    }

    @Subscribe
    public void onSearchFilters(SearchFiltersAvailableEvent event) {
        // Category results take their sort choices from this event rather than from a search
        // response.
        if (TextUtils.equals(event.getSearchQuery(), query)) sortFields = event.getSortFields();
    }

    @Subscribe
    public void onSuggestions(AutoSuggestOptionsAvailableEvent event) {
        // Drops answers for text the box no longer holds, so a slow reply to an earlier keystroke
        // cannot overwrite newer suggestions.
        if (!event.getQuery().equals(box.getText().toString()) || event.getResponse() == null) return;
        suggestions.removeAllViews();
        addGroup(new ArrayList<Object>(event.getResponse().options));
    }

    @Subscribe
    public void onLastSearch(LastSearchAvailableEvent event) {
        lastSearch = event.getResponse();
        // Each of the two history sources redraws the view when it arrives, whichever comes first.
        showHistory();
    }

    @Subscribe
    public void onDetailSuggestions(DetailAutoSuggestDataAvailableEvent event) {
        if (event.getQuery().isEmpty()) {
            mostSearched = event.getResponse();
            showHistory();
        }
    }

    /** What an empty box shows: the last search, the products opened from searches, the most searched. */
    void showHistory() {
        // Once the user has typed, late history answers leave the suggestions alone.
        if (!box.getText().toString().trim().isEmpty()) return;
        suggestions.removeAllViews();
        if (lastSearch != null) {
            final String last = lastSearch.query;
            if (last != null) {
                addLink(last, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // setText fires the text watcher, which shows the suggestions panel, so
                        // search must come after it to leave the results panel showing.
                        box.setText(last);
                        search(last);
                    }
                });
            }
            addGroup(new ArrayList<Object>(lastSearch.recentProducts));
            addLink(getString(R.string.search_clear_history), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The local copy is dropped at once and the view redrawn without waiting for
                    // the task, leaving only the most-searched groups.
                    new ClearSearchHistoryTask().execute();
                    lastSearch = null;
                    showHistory();
                }
            });
        }
        if (mostSearched != null) {
            // Each tab becomes a title row followed by its options.
            for (AutoSuggestResponseTab tab : mostSearched.tabs) {
                TextView title = new TextView(this, null, 0, R.style.FinderTitle);
                title.setText(tab.tabName);
                suggestions.addView(title);
                addGroup(new ArrayList<Object>(tab.options));
            }
        }
    }

    private void addGroup(List<Object> items) {
        View group = new AutoSuggestGroupView(this, suggestions, items, false).getRootView();
        // A group whose root view is null is skipped.
        if (group != null) suggestions.addView(group);
    }

    private void addLink(String text, View.OnClickListener listener) {
        TextView link = (TextView) getLayoutInflater().inflate(R.layout.autosuggest_item, suggestions, false);
        link.setText(text);
        link.setTextColor(getResources().getColor(R.color.primary));
        // These padding values are pixels.
        link.setPadding(0, 16, 0, 16);
        link.setOnClickListener(listener);
        suggestions.addView(link);
    }
}
