package com.calberen.service.api;

import android.text.TextUtils;
import com.calberen.model.network.BasicNameValuePair;
import com.calberen.network.ApiClient;
import com.calberen.response.autosuggest.AutoSuggestResponse;
import com.calberen.response.autosuggest.DetailAutoSuggestResponse;
import com.calberen.response.compare.CompareSuggestionsResponse;
import com.calberen.response.compare.CompareTabFragmentResponse;
import com.calberen.response.compare.CompareTabsResponse;
import com.calberen.response.compare.saved.RecentComparisonResponse;
import com.calberen.response.deals.DealDetailResponse;
import com.calberen.response.deals.DealsResponse;
import com.calberen.response.deals.tabs.DealsPageDTO;
import com.calberen.response.gallery.ProductGalleryResponse;
import com.calberen.response.page.BannerListResponse;
import com.calberen.response.page.blogdetail.BlogPostDetailResponse;
import com.calberen.response.page.collections.detail.CollectionDetailPageDto;
import com.calberen.response.page.collections.home.CollectionsPageDto;
import com.calberen.response.page.content.BlogPageDTO;
import com.calberen.response.page.content.BlogPostListResponse;
import com.calberen.response.page.detail.ComparePageResponse;
import com.calberen.response.page.detail.DetailPageResponse;
import com.calberen.response.page.detail.review.UserReviews;
import com.calberen.response.page.finder.FinderCategoryPageDTO;
import com.calberen.response.page.finder.FinderPageDTO;
import com.calberen.response.page.home.HomePageDTO;
import com.calberen.response.page.list.ProductListPageResponse;
import com.calberen.response.page.review.WriteReviewResponse;
import com.calberen.response.qna.Answer;
import com.calberen.response.qna.Question;
import com.calberen.utils.StringUtils;
import com.calberen.utils.user.UserInfoUtils;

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

    // Q&A

    /** The end point of one answer of a question: the question with that answer as its popular one. */
    public String getAnswerUrl(Answer answer) {
        return "/app/answer/" + answer.getId();
    }

    // Content, deals, videos and collections

    /** The first stories of the content tab at the URL, with its page's tabs. */
    public BlogPageDTO getBlogPage(String contentUrl, int startIndex, int pageSize) {
        return ApiClient.getInstance().get(contentUrl, contentPageParams(startIndex, pageSize), BlogPageDTO.class);
    }

    /** A page of the stories of the content tab at the URL; start counts from 1. */
    public BlogPostListResponse getBlogPosts(String contentSource, int startIndex, int pageSize) {
        return ApiClient.getInstance().get(contentSource, contentPageParams(startIndex, pageSize), BlogPostListResponse.class);
    }

    /** The story at the end point. */
    public BlogPostDetailResponse getBlogPostDetail(String postId) {
        return ApiClient.getInstance().get(postId, BlogPostDetailResponse.class);
    }

    /** The deals page of the tab at the end point: the tabs and the tab's first deals. */
    public DealsPageDTO getDealsPage(String tabKey) {
        return ApiClient.getInstance().get(tabKey, DealsPageDTO.class);
    }

    /** A page of the deals of the tab at the end point; start counts from 1. */
    public DealsResponse getDeals(String dealSource, int startIndex, int pageSize) {
        return ApiClient.getInstance().get(dealSource, contentPageParams(startIndex, pageSize), DealsResponse.class);
    }

    /** The deal at the end point, with its product. */
    public DealDetailResponse getDealDetail(String dealId) {
        return ApiClient.getInstance().get(dealId, DealDetailResponse.class);
    }

    /** The collections home page: the collections by category. */
    public CollectionsPageDto collections() {
        return ApiClient.getInstance().get("/app/collections", CollectionsPageDto.class);
    }

    /** The collection at the end point (collectionId), with the filter choice (collectionSlug) when one is given. */
    public CollectionDetailPageDto collectionDetail(String collectionId, String collectionSlug) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        if (StringUtils.isNotEmpty(collectionSlug)) {
            params.add(new BasicNameValuePair("slug", collectionSlug));
        }
        return ApiClient.getInstance().get(collectionId, params, CollectionDetailPageDto.class);
    }

    private static List<BasicNameValuePair> contentPageParams(int startIndex, int pageSize) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("start", Integer.toString(startIndex)));
        params.add(new BasicNameValuePair("size", Integer.toString(pageSize)));
        return params;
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

    // Product

    /** A product page by its end point: its main load, or its other sections. */
    public DetailPageResponse fetchDetailPage(String endPoint, boolean otherSections) {
        return ApiClient.getInstance().get(otherSections ? endPoint + "/otherSections" : endPoint, DetailPageResponse.class);
    }

    /** A product's gallery by its end point. */
    public ProductGalleryResponse getProductGallery(String galleryEndPoint) {
        return ApiClient.getInstance().get(galleryEndPoint, ProductGalleryResponse.class);
    }

    /** pageSize of a product's user reviews from startIndex (0 is the newest), with their stats. */
    public UserReviews getReviews(String productId, int startIndex, int pageSize) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("productId", productId));
        params.add(new BasicNameValuePair("start", Integer.toString(startIndex)));
        params.add(new BasicNameValuePair("size", Integer.toString(pageSize)));
        return ApiClient.getInstance().get("/product/reviews", params, UserReviews.class);
    }

    /** Posts a user's review of a product; userId is the signed-in customer, or null. */
    public WriteReviewResponse writeReview(float rating, String title, String content, String userName, String email, String phone, Integer productId, Long userId) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("rating", Float.toString(rating)));
        params.add(new BasicNameValuePair("title", title));
        params.add(new BasicNameValuePair("content", content));
        params.add(new BasicNameValuePair("userName", userName));
        params.add(new BasicNameValuePair("email", email));
        params.add(new BasicNameValuePair("phone", phone));
        params.add(new BasicNameValuePair("productId", String.valueOf(productId)));
        params.add(new BasicNameValuePair("userId", userId == null ? "" : userId.toString()));
        return ApiClient.getInstance().post("/product/review/write", params, WriteReviewResponse.class);
    }

    // Compare

    /** The compare page at the comparison's end point; the server keeps it as one of the device's recent comparisons. */
    public ComparePageResponse getComparePage(String compareId) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("deviceId", UserInfoUtils.deviceId));
        return ApiClient.getInstance().get(compareId, params, ComparePageResponse.class);
    }

    /**
     * What can join the comparison of the given products: compareId is its end point, or
     * "/app/compare/" and the category id before it has one.
     */
    public CompareSuggestionsResponse getCompareSuggestions(String compareId, ArrayList<Integer> productIds) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("compareId", compareId));
        params.add(new BasicNameValuePair("productIds", TextUtils.join(",", productIds)));
        return ApiClient.getInstance().get("/app/compare/suggestions", params, CompareSuggestionsResponse.class);
    }

    public CompareTabsResponse getCompareTabs() {
        return ApiClient.getInstance().get("/app/compare/tabs", CompareTabsResponse.class);
    }

    /** The popular comparisons of the category (its id), or of every category when it is null. */
    public CompareTabFragmentResponse getPopularCompares(String categoryId) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        if (categoryId != null) params.add(new BasicNameValuePair("categoryId", categoryId));
        return ApiClient.getInstance().get("/app/compare/popular", params, CompareTabFragmentResponse.class);
    }

    /** The compare pages this device opened last, the newest first. */
    public RecentComparisonResponse getRecentComparisons() {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("deviceId", UserInfoUtils.deviceId));
        return ApiClient.getInstance().get("/app/compare/recent", params, RecentComparisonResponse.class);
    }
}
