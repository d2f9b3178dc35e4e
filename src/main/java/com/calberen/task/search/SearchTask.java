/*
 * Runs a product search in the background and turns the result into one of two kinds of bus
 * events. fetchSearchResults builds the query parameters and calls the search endpoint. When the
 * reply narrows the search to exactly one category, it fetches that category's catalog through
 * CatalogService instead. The method therefore returns a SearchQueryResponse, a CatalogResults or
 * null, and deliverResult branches on the runtime type to post the matching events.
 */
package com.calberen.task.search;

import android.content.Context;

import com.calberen.api.ApiClient;
import com.calberen.data.filter.CategoryFilter;
import com.calberen.data.filter.CategoryFilterRequest;
import com.calberen.event.AppBus;
import com.calberen.event.search.SearchFiltersAvailableEvent;
import com.calberen.event.search.SearchProductListAvailableEvent;
import com.calberen.event.search.SearchResponseAvailableEvent;
import com.calberen.model.network.BasicNameValuePair;
import com.calberen.response.catalog.CatalogResults;
import com.calberen.response.search.SearchQueryResponse;
import com.calberen.service.catalog.CatalogService;
import com.calberen.task.base.BaseLoadTask;
import com.calberen.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchTask extends BaseLoadTask<Void, Void, Object> {

    private int startRow;
    private String query;
    private String sortBy;
    private String sortType;

    public SearchTask(Context context, int startRow, String query, String sortBy, String sortType) {
        super(context);
        // An inherited BaseLoadTask flag, turned off for this task.
        this.retryOnFailure = false;
        this.startRow = startRow;
        this.query = query;
        this.sortBy = sortBy;
        this.sortType = sortType;
    }

    protected Object fetchSearchResults(Void... voids) {

        try {
            List nameValurPairs = new ArrayList();
            // A null query throws here and the outer catch turns that into a null result.
            nameValurPairs.add(new BasicNameValuePair("q", query.trim()));
            nameValurPairs.add(new BasicNameValuePair("startRow", Integer.toString(startRow)));
            // The page size is fixed at 10 and sent alongside startRow.
            nameValurPairs.add(new BasicNameValuePair("limit", Integer.toString(10)));

            // The sort parameters are added only when set, so an empty sortBy or sortType is left
            // out of the request entirely.
            if (StringUtils.isNotEmpty(this.sortBy))
                nameValurPairs.add(new BasicNameValuePair("srtBy", this.sortBy));
            if (StringUtils.isNotEmpty(this.sortType))
                nameValurPairs.add(new BasicNameValuePair("srtType", this.sortType));

            SearchQueryResponse queryResponse = ApiClient.getInstance().get("/searchPage/app", nameValurPairs, SearchQueryResponse.class, null);

            // a search matching exactly one category loads that category's catalog instead
            try{
                if (queryResponse != null && queryResponse.getCategoryFilters() != null && queryResponse.getCategoryFilters().size() == 1){
                    CategoryFilter categoryFilter = queryResponse.getCategoryFilters().get(0);

                    CategoryFilterRequest filterRequest = new CategoryFilterRequest();
                    filterRequest.categoryName = categoryFilter.getCategoryName();
                    // The category id from the filter is narrowed to int for the request.
                    filterRequest.categoryId = (int) categoryFilter.getCategoryId();
                    filterRequest.searchQuery = query;
                    // These two fields make the catalog request carry the original search text.
                    filterRequest.fromSearch = true;

                    CatalogService catalogService = new CatalogService();
                    // Returning here replaces the plain search response. If anything in this block
                    // throws, control falls through and the search response is returned instead.
                    return catalogService.getCatalogResults(filterRequest.buildParams());
                }
            }catch (Exception e){
                //silent exception
            }


            return queryResponse;

        } catch (Exception e) {
        }

        // Reached only when building the request or the search call throws. A null reply from the
        // client is returned above, not here.
        return null;

    }

    @Override
    protected void deliverResult(Object response) {

        // A null response matches neither branch, so no event is posted when the search produced
        // nothing.
        if (response instanceof SearchQueryResponse){
            SearchQueryResponse queryResponce = (SearchQueryResponse)response;
            AppBus.getInstance().post(new SearchResponseAvailableEvent(startRow, query, queryResponce));
        } else if (response != null && response instanceof CatalogResults){
            CatalogResults catalogResults = (CatalogResults) response;
            // Products and category info go out in one event, and filters and sort options in a
            // second. Both carry the query so listeners can tie them to the same search.
            AppBus.getInstance().post(new SearchProductListAvailableEvent(query,
                    catalogResults.productDetails,
                    catalogResults.totalResults,
                    catalogResults.categoryName,
                    (int)catalogResults.categoryId));

            AppBus.getInstance().post(new SearchFiltersAvailableEvent(catalogResults.browseNodeBrands,
                    catalogResults.browseNodePriceRange,
                    catalogResults.browseNodeFilterGroups,
                    null,
                    catalogResults.sortFields,
                    catalogResults.sortBy,
                    catalogResults.sortType,
                    query));
        }


    }

    @Override
    protected Object doInBackground(Void... voids) {
        return fetchSearchResults(voids);
    }

}
