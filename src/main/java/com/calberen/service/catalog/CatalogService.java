package com.calberen.service.catalog;

import com.calberen.NmobApplication;
import com.calberen.data.filter.CategoryFilterRequest;
import com.calberen.model.network.BasicNameValuePair;
import com.calberen.network.ApiClient;
import com.calberen.response.BaseResponseWrapper;
import com.calberen.response.catalog.CatalogResults;
import com.calberen.utils.SharedPrefUtil;
import com.fasterxml.jackson.core.JsonProcessingException;

import java.util.ArrayList;
import java.util.List;

/**
 * The backend's catalog calls: a category's results for a request (its key or its parameters),
 * search results by URL, pages of a catalog, and the ids of the user's saved filters. A failed call
 * gives null.
 */
public class CatalogService {

    /** The results for a catalog request key (see CategoryFilterRequest.getCategoryKey). */
    public CatalogResults getCatalogResults(String categoryKey) {
        return ApiClient.getInstance().get(categoryKey, CatalogResults.class);
    }

    public CatalogResults getCatalogResults(List<BasicNameValuePair> params) {
        return ApiClient.getInstance().get(CategoryFilterRequest.PATH, params, CatalogResults.class);
    }

    public CatalogResults getSearchResults(String searchUrl) {
        return getCatalogResults(searchUrl);
    }

    /** A page of the catalog at the URL: pageSize products from startIndex (1 is the first). */
    public CatalogResults getCatalogResults(String url, int startIndex, int pageSize) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("start", Integer.toString(startIndex)));
        params.add(new BasicNameValuePair("size", Integer.toString(pageSize)));
        return ApiClient.getInstance().get(url, params, CatalogResults.class);
    }

    /** The page (0 is the first) of ten products of the category, for a drawer titled by its name. */
    public CatalogResults getDrawerCatalogResults(String categoryName, int categoryId, int pageIndex) {
        CategoryFilterRequest request = new CategoryFilterRequest();
        request.categoryId = categoryId;
        return getCatalogResults(request.getCategoryKey(), pageIndex * 10 + 1, 10);
    }

    /** Tells the backend which filters the user keeps, for this device. */
    public BaseResponseWrapper updateFilters(List<String> filterIds) {
        try {
            String json = NmobApplication.objectMapper.writeValueAsString(filterIds);
            return ApiClient.getInstance().post("/app/catalog/savedFilters?deviceUserId="
                    + SharedPrefUtil.getInstance().getDeviceUserId(), json, BaseResponseWrapper.class);
        } catch (JsonProcessingException e) {
            throw new IllegalStateException(e);
        }
    }
}
