/*
 * Reloads filter data for the finder results or search screens after a filter change and posts it
 * on AppBus. The caller's filterKey is carried back in the filters event, so listeners know which
 * filter led to the reload. In category mode the task relies on
 * FinderResultsActivity.filterRequest being set before it runs, and it updates the static
 * catalogResults shared with CatalogResultsTask. Any non-null result ends with a
 * TopFiltersAvailableEvent.
 */
package com.calberen.finder.tasks;

import android.util.Log;

import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.activity.finder.results.FinderResultsActivity;
import com.calberen.event.AppBus;
import com.calberen.event.TopFiltersAvailableEvent;
import com.calberen.event.catalog.FinderFiltersAvailableEvent;
import com.calberen.event.search.SearchFiltersAvailableEvent;
import com.calberen.event.search.SearchFiltersRefreshEvent;
import com.calberen.response.catalog.CatalogResults;
import com.calberen.response.search.SearchFiltersRefreshResponse;
import com.calberen.service.catalog.CatalogService;
import com.calberen.task.base.BaseLoadTask;
import com.calberen.utils.StringUtils;

/**
 * In search mode it fetches from searchUrl and posts the search filters, then their count tagged
 * with requestId. In category mode it fetches for the shared filterRequest's key and replaces the
 * shared catalogResults.
 */
public class FinderFilterTask extends BaseLoadTask<Void, Void, CatalogResults> {

    private String filterKey;

    /**
     * Set only by the four-argument constructor, which also supplies searchUrl and requestId; the
     * two-argument form leaves both null.
     */
    boolean searchMode = false;
    private String searchUrl;

    private String requestId;

    public FinderFilterTask(String filterKey, NMobFragmentActivity context) {
        super(context);
        this.filterKey = filterKey;
    }

    public FinderFilterTask(String searchUrl, String filterKey, String requestId, NMobFragmentActivity context) {
        super(context);
        this.searchMode = true;
        this.searchUrl = searchUrl;
        this.filterKey = filterKey;
        this.requestId = requestId;
    }

    @Override
    protected CatalogResults doInBackground(Void... arg0) {
        // A search task with an empty searchUrl returns null, because the else-if branch needs
        // category mode.
        if (searchMode && StringUtils.isNotEmpty(searchUrl)) {
            CatalogService catalogService = new CatalogService();

            return catalogService.getSearchResults(searchUrl);
        } else if (!searchMode) {
            // filterKey plays no part in the fetch. The key comes from the shared request, and
            // without a request, or with a null key, nothing is fetched.
            if (FinderResultsActivity.filterRequest != null) {
                String categoryKey = FinderResultsActivity.filterRequest.getCategoryKey();
                if (categoryKey != null) {
                    CatalogService catalogService = new CatalogService();

                    return catalogService.getCatalogResults(categoryKey);
                }
            }
        }
        return null;
    }

    @Override
    protected void deliverResult(CatalogResults catalogResults) {

        // Only category mode replaces the shared results; search results never touch
        // FinderResultsActivity.
        if (catalogResults != null && !searchMode) {
            FinderResultsActivity.catalogResults = catalogResults;
        }

        if (catalogResults != null) {
            if (searchMode) {
                AppBus.getInstance().post(new SearchFiltersAvailableEvent(catalogResults.browseNodeBrands,
                        catalogResults.browseNodePriceRange, catalogResults.browseNodeFilterGroups, filterKey,
                        catalogResults.sortFields, catalogResults.sortBy, catalogResults.sortType, catalogResults.searchQuery));

                // requestId is handed back unchanged, so the caller can pair this total and
                // category name with the request it made.
                AppBus.getInstance().post(new SearchFiltersRefreshEvent(requestId,
                        new SearchFiltersRefreshResponse(catalogResults.totalResults, catalogResults.categoryName)));
            } else {
                // Only the category-mode post is wrapped; an exception from the search-mode posts
                // leaves deliverResult.
                try {
                    AppBus.getInstance().post(new FinderFiltersAvailableEvent(catalogResults.browseNodeBrands,
                            catalogResults.browseNodePriceRange, catalogResults.browseNodeFilterGroups, filterKey,
                            catalogResults.sortFields, catalogResults.sortBy, catalogResults.sortType, catalogResults.searchQuery));
                } catch (Exception e) {
                    Log.e("appbus", "Unable to post app bus FinderFilterExecuteTask", e);
                }
            }
        }

        if (catalogResults != null) {
            // Posted last in either mode, after the filters event.
            AppBus.getInstance().post(new TopFiltersAvailableEvent(catalogResults.topFilters));
        }
    }

}
