/*
 * Loads catalog or search results in an AsyncTask and, in onPostExecute, posts them on AppBus as
 * product list, filter and header events. In search mode the events are search events tagged with
 * searchQuery. Otherwise they are finder events, and the task reads and writes the static
 * FinderResultsActivity.filterRequest and catalogResults that the finder screens share. In
 * category mode the key actually fetched comes from that shared filterRequest when one exists, so
 * the constructor's key is only a fallback.
 */
package com.calberen.finder.tasks;

import android.os.AsyncTask;
import android.util.Log;

import com.calberen.activity.finder.results.FinderResultsActivity;
import com.calberen.data.filter.CategoryFilterRequest;
import com.calberen.event.AppBus;
import com.calberen.event.TopFiltersAvailableEvent;
import com.calberen.event.catalog.FinderFiltersAvailableEvent;
import com.calberen.event.catalog.FinderHeadersDataAvailableEvent;
import com.calberen.event.catalog.FinderProductListAvailableEvent;
import com.calberen.event.search.SearchFiltersAvailableEvent;
import com.calberen.event.search.SearchProductListAvailableEvent;
import com.calberen.response.catalog.CatalogResults;
import com.calberen.service.catalog.CatalogService;

public class CatalogResultsTask extends AsyncTask<Void, Void, CatalogResults> {

    private int categoryId;

    private String categoryKey;

    private String searchQuery;

    /**
     * Set only by the two-string constructor; it picks both the fetch in doInBackground and the
     * event family in publishResults.
     */
    boolean searchMode = false;

    /**
     * With only an id, a fetch happens only if the shared filterRequest supplies a category key.
     */
    public CatalogResultsTask(int categoryId) {

        this.categoryId = categoryId;

    }

    public CatalogResultsTask(String categoryKey) {

        this.categoryKey = categoryKey;

    }

    public CatalogResultsTask(String categoryKey, String searchQuery) {

        this.categoryKey = categoryKey;

        this.searchQuery = searchQuery;

        this.searchMode = true;

    }

    @Override
    protected CatalogResults doInBackground(Void... arg0) {
        CatalogService catalogService = null;
        CatalogResults catalogResults = null;

        // A search-mode task whose categoryKey is null takes the else branch and loads the shared
        // category instead.
        if (searchMode && categoryKey != null) {
            catalogService = new CatalogService();

            catalogResults = catalogService.getSearchResults(categoryKey);
        } else {

            // The shared key overwrites the field, so publishResults later compares against the
            // key that was really fetched. If the shared request changes between fetch and
            // delivery, that result is dropped.
            if (FinderResultsActivity.filterRequest != null) {
                categoryKey = FinderResultsActivity.filterRequest.getCategoryKey();
            }

            if (categoryKey != null) {
                catalogService = new CatalogService();

                catalogResults = catalogService.getCatalogResults(categoryKey);
            }

        }

        return catalogResults;
    }

    protected void publishResults(CatalogResults catalogResults) {
        // In search mode a null result posts no event at all.
        if (searchMode) {
            if (catalogResults != null) {

                AppBus.getInstance().post(new SearchProductListAvailableEvent(searchQuery, catalogResults.productDetails,
                        catalogResults.totalResults, catalogResults.categoryName,
                        (int) catalogResults.categoryId));

                AppBus.getInstance().post(new SearchFiltersAvailableEvent(catalogResults.browseNodeBrands,
                        catalogResults.browseNodePriceRange, catalogResults.browseNodeFilterGroups, null,
                        catalogResults.sortFields, catalogResults.sortBy, catalogResults.sortType, searchQuery));

                return;
            }
        } else {

            // Ignore results for a category that is no longer the selected one
            if (FinderResultsActivity.filterRequest != null && !FinderResultsActivity.filterRequest.getCategoryKey().equals(categoryKey)) {

                return;

            }


            if (catalogResults != null) {

                // The shared field is updated before the events below are posted, so their
                // handlers can read the new results from it.
                FinderResultsActivity.catalogResults = catalogResults;

            }

            try {

                if (catalogResults != null) {

                    // When no request is shared yet, one is seeded from the results. For example,
                    // a result with categoryId 12 and its name gives later tasks that category;
                    // the id is narrowed to int.
                    if (FinderResultsActivity.filterRequest == null) {
                        FinderResultsActivity.filterRequest = new CategoryFilterRequest();
                        FinderResultsActivity.filterRequest.categoryId = (int) catalogResults.categoryId;
                        FinderResultsActivity.filterRequest.categoryName = catalogResults.categoryName;
                    }

                    if (catalogResults.headersDto != null) {

                        // The header event is optional. Product list, filters and top filters are
                        // posted for every non-null result.
                        AppBus.getInstance().post(new FinderHeadersDataAvailableEvent(catalogResults.categoryId, catalogResults.headersDto));

                    }

                    AppBus.getInstance().post(new FinderProductListAvailableEvent(categoryKey, catalogResults.productDetails,
                            catalogResults.totalResults, catalogResults.categoryName,
                            (int) catalogResults.categoryId));

                    AppBus.getInstance().post(new FinderFiltersAvailableEvent(catalogResults.browseNodeBrands,
                            catalogResults.browseNodePriceRange, catalogResults.browseNodeFilterGroups, null,
                            catalogResults.sortFields, catalogResults.sortBy, catalogResults.sortType, catalogResults.searchQuery));

                    AppBus.getInstance().post(new TopFiltersAvailableEvent(catalogResults.topFilters));
                }
            } catch (Exception e) {
                // Any exception from seeding the request or from a post is logged here, and the
                // remaining events are skipped.
                Log.e("appbus", "Unable to post app bus CatalogResultsDownloadTask", e);
            }
        }
    }

    @Override
    protected void onPostExecute(CatalogResults results) {
        // onPostExecute runs on the main thread, so every post in publishResults is made from
        // there.
        publishResults(results);
    }
}
