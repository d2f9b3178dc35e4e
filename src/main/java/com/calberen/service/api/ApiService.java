package com.calberen.service.api;

import com.calberen.model.network.BasicNameValuePair;
import com.calberen.network.ApiClient;
import com.calberen.response.autosuggest.AutoSuggestResponse;
import com.calberen.response.autosuggest.DetailAutoSuggestResponse;
import com.calberen.response.page.BannerListResponse;
import com.calberen.response.page.finder.FinderCategoryPageDTO;
import com.calberen.response.page.finder.FinderPageDTO;
import com.calberen.response.page.home.HomePageDTO;
import com.calberen.response.page.list.ProductListPageResponse;
import com.calberen.response.qna.Question;
import com.calberen.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The backend's calls, one method each, through ApiClient. A failed call gives null.
 */
public class ApiService {

    /** The home page's sections that the first call leaves out. */
    public HomePageDTO getHomePage() {
        return ApiClient.getInstance().get("/app/homePage/otherSections", HomePageDTO.class);
    }

    /** One page of the banner list under the key, narrowed by the filter query when one is given. */
    public BannerListResponse banners(String listKey, String filterQuery, int startIndex, int pageSize) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("key", listKey));
        if (StringUtils.isNotEmpty(filterQuery)) {
            params.add(new BasicNameValuePair("filter", filterQuery));
        }
        params.add(new BasicNameValuePair("start", Integer.toString(startIndex)));
        params.add(new BasicNameValuePair("size", Integer.toString(pageSize)));
        return ApiClient.getInstance().get("/app/banners", params, BannerListResponse.class);
    }

    /** The end point of the question's detail page. */
    public String getQuestionEndPoint(Question question) {
        return "/app/question/detail/" + question.getId();
    }

    // Finder and search

    public FinderPageDTO getFinderPage() {
        return ApiClient.getInstance().get("/app/finder/home", FinderPageDTO.class);
    }

    public FinderCategoryPageDTO getFinderCategoryPage(int categoryId) {
        return ApiClient.getInstance().get("/app/finder/category?categoryId=" + categoryId, FinderCategoryPageDTO.class);
    }

    /** The product list pages under the list URL. */
    public ProductListPageResponse getListPage(String listUrl) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("url", listUrl));
        return ApiClient.getInstance().get("/app/listPage", params, ProductListPageResponse.class);
    }

    public AutoSuggestResponse getAutoSuggestions(String query) {
        return getAutoSuggestions(query, null);
    }

    /** What matches the query, within the category (its id) when one is given. */
    public AutoSuggestResponse getAutoSuggestions(String query, String category) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("q", query));
        if (StringUtils.isNotEmpty(category)) {
            params.add(new BasicNameValuePair("category", category));
        }
        return ApiClient.getInstance().get("/app/autoSuggest", params, AutoSuggestResponse.class);
    }

    public DetailAutoSuggestResponse getDetailAutoSuggestions(String query) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("q", query));
        return ApiClient.getInstance().get("/app/autoSuggest/detail", params, DetailAutoSuggestResponse.class);
    }
}
