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
import com.calberen.response.page.home.FeedPageDTO;
import com.calberen.response.page.home.HomePageDTO;
import com.calberen.response.page.list.ProductListPageResponse;
import com.calberen.response.page.review.WriteReviewResponse;
import com.calberen.response.qna.Answer;
import com.calberen.response.qna.Question;
import com.calberen.utils.StringUtils;
import com.calberen.NmobApplication;
import com.calberen.model.login.User;
import com.calberen.response.BaseResponseWrapper;
import com.calberen.response.chatInvite.ChatInviteResponse;
import com.calberen.response.favourites.CustomerActivityResponse;
import com.calberen.response.favourites.FavouriteResponseWrapper;
import com.calberen.response.favourites.PriceAlertProduct;
import com.calberen.response.list.MultipleProductResponseWrapper;
import com.calberen.response.notification.NotificationTypeResponseWrapper;
import com.calberen.response.notification.notification_landing_page.NotificationPageDTO;
import com.calberen.response.offline.CityListResponse;
import com.calberen.response.offline.DealerPlaceOrderResponse;
import com.calberen.response.offline.OfflineStore;
import com.calberen.response.offline.OfflineStoreInfoResponse;
import com.calberen.response.offline.OfflineStoreListResponseWrapper;
import com.calberen.response.page.detail.comp.BasicProductDetail;
import com.calberen.response.pricealert.PriceAlertResponseWrapper;
import com.calberen.response.smartTriggers.SmartTriggerInput;
import com.calberen.response.smartTriggers.SmartTriggerResponse;
import com.calberen.response.user.UserRegistrationResponse;
import com.calberen.utils.app.AppUtils;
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

    /** limit of the product list pages under the list URL, from offset (0 is the first). */
    public ProductListPageResponse getListPage(String listUrl, int offset, int limit) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("url", listUrl));
        params.add(new BasicNameValuePair("offset", Integer.toString(offset)));
        params.add(new BasicNameValuePair("limit", Integer.toString(limit)));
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

    // Feeds

    /**
     * A page of the feed tab: the first page in the sort that pageToken names (the server's own
     * sort when null), or with lastFeedId the page after that feed. Every caller passes 0 for
     * userId, which the server does not take.
     */
    public FeedPageDTO getFeedPage(long userId, Long lastFeedId, String pageToken) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        if (lastFeedId != null && lastFeedId > 0) params.add(new BasicNameValuePair("lastFeedId", Long.toString(lastFeedId)));
        if (StringUtils.isNotEmpty(pageToken)) params.add(new BasicNameValuePair("pageToken", pageToken));
        return ApiClient.getInstance().get("/feed/page", params, FeedPageDTO.class);
    }

    // Offline stores and chat

    /** The cities whose names hold the query, for the dealer search. */
    public CityListResponse getCities(String query) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("q", query));
        return ApiClient.getInstance().get("/offline/cities", params, CityListResponse.class);
    }

    /** An offline store's page, by the store's end point. */
    public OfflineStoreInfoResponse getStoreInfo(String storeId) {
        return ApiClient.getInstance().get(storeId, OfflineStoreInfoResponse.class);
    }

    /** pageSize of the offline stores nearest the place, from offset; the keyword is the product's id for a product's dealers. */
    public OfflineStoreListResponseWrapper searchStores(int searchType, long customerId, String keyword, String cityName, double longitude, double latitude, int offset, int pageSize) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("searchType", Integer.toString(searchType)));
        params.add(new BasicNameValuePair("customerId", Long.toString(customerId)));
        if (keyword != null) params.add(new BasicNameValuePair("keyword", keyword));
        params.add(new BasicNameValuePair("city", cityName));
        params.add(new BasicNameValuePair("longitude", Double.toString(longitude)));
        params.add(new BasicNameValuePair("latitude", Double.toString(latitude)));
        params.add(new BasicNameValuePair("offset", Integer.toString(offset)));
        params.add(new BasicNameValuePair("pageSize", Integer.toString(pageSize)));
        return ApiClient.getInstance().get("/offline/stores", params, OfflineStoreListResponseWrapper.class);
    }

    /** Orders the product at the store for the buyer named. */
    public DealerPlaceOrderResponse placeOrder(OfflineStore store, BasicProductDetail product, String name, String phone, String email, String city, String message) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("store", store.endPoint));
        params.add(new BasicNameValuePair("productId", product == null ? "" : Integer.toString(product.productId)));
        params.add(new BasicNameValuePair("name", name));
        params.add(new BasicNameValuePair("phone", phone));
        params.add(new BasicNameValuePair("email", email));
        params.add(new BasicNameValuePair("city", city));
        params.add(new BasicNameValuePair("message", message));
        params.add(new BasicNameValuePair("customerId", Integer.toString(AppUtils.getCustomerId())));
        return ApiClient.getInstance().post("/offline/order", params, DealerPlaceOrderResponse.class);
    }

    /** The chat invite page, for who asks. */
    public ChatInviteResponse chatInvite() {
        return ApiClient.getInstance().get("/app/chat/invite", AppUtils.getQnaCommonParams(), ChatInviteResponse.class);
    }

    /** The chat invites that who asks has requested. */
    public ChatInviteResponse chatInviteList() {
        return ApiClient.getInstance().get("/app/chat/invites", AppUtils.getQnaCommonParams(), ChatInviteResponse.class);
    }

    /** Sends who asks, with the signed-in user's name and email, as the profile a chat invite is requested for. */
    public BaseResponseWrapper userProfile() {
        List<BasicNameValuePair> params = AppUtils.getQnaCommonParams();
        User user = NmobApplication.getLoggedInUser();
        params.add(new BasicNameValuePair("name", user == null ? "" : user.getUserName()));
        params.add(new BasicNameValuePair("email", AppUtils.getUserEmail(NmobApplication.appContext)));
        return ApiClient.getInstance().post("/app/chat/userProfile", params, BaseResponseWrapper.class);
    }

    /** Tells the server what the user did; it answers whether a smart trigger is to be shown. */
    public SmartTriggerResponse getSmartTrigger(SmartTriggerInput input) {
        List<BasicNameValuePair> params = AppUtils.getQnaCommonParams();
        params.add(new BasicNameValuePair("triggerEventName", input.getTriggerEventName()));
        params.add(new BasicNameValuePair("endPoint", input.getEndPoint()));
        return ApiClient.getInstance().post("/app/smartTrigger", params, SmartTriggerResponse.class);
    }

    // User, favourites, alerts and notifications

    /** Registers the device; the answer carries the id that the device's user is kept under. */
    public UserRegistrationResponse registerUser(String deviceId, String deviceModel) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("deviceId", deviceId));
        params.add(new BasicNameValuePair("deviceModel", deviceModel));
        return ApiClient.getInstance().post("/app/user/register", params, UserRegistrationResponse.class);
    }

    /** userId: the customer, else the device's user; with neither above 0 the server goes by the device id. */
    public CustomerActivityResponse addFavourite(int userId, int productId, Long categoryId) {
        List<BasicNameValuePair> params = ownerParams(userId, productId);
        params.add(new BasicNameValuePair("categoryId", String.valueOf(categoryId)));
        return ApiClient.getInstance().post("/app/favourite/add", params, CustomerActivityResponse.class);
    }

    public CustomerActivityResponse removeFavourite(int userId, int productId) {
        return ApiClient.getInstance().post("/app/favourite/remove", ownerParams(userId, productId), CustomerActivityResponse.class);
    }

    /** Products suggested to follow. */
    public FavouriteResponseWrapper getDefaultFavourites() {
        return ApiClient.getInstance().get("/app/favourite/default", FavouriteResponseWrapper.class);
    }

    /** The products of the favourites, as they are now. */
    public FavouriteResponseWrapper getFavourites(List<PriceAlertProduct> favourites) {
        return ApiClient.getInstance().get("/app/products", productIds(favourites), FavouriteResponseWrapper.class);
    }

    public CustomerActivityResponse addAlert(int userId, int productId, Long categoryId, Long price, String alertType) {
        List<BasicNameValuePair> params = ownerParams(userId, productId);
        params.add(new BasicNameValuePair("categoryId", String.valueOf(categoryId)));
        params.add(new BasicNameValuePair("price", String.valueOf(price)));
        params.add(new BasicNameValuePair("type", alertType));
        return ApiClient.getInstance().post("/app/alert/add", params, CustomerActivityResponse.class);
    }

    /** Deletes the alerts of the product. */
    public CustomerActivityResponse deleteAlert(int userId, int productId) {
        return ApiClient.getInstance().post("/app/alert/delete", ownerParams(userId, productId), CustomerActivityResponse.class);
    }

    /** Products to suggest a launch alert for. */
    public MultipleProductResponseWrapper getLaunchAlertDefaultData() {
        return ApiClient.getInstance().get("/app/alert/default?type=notify", MultipleProductResponseWrapper.class);
    }

    /** Products to suggest a price-drop alert for. */
    public MultipleProductResponseWrapper getPriceAlertDefaultData() {
        return ApiClient.getInstance().get("/app/alert/default?type=pricealert", MultipleProductResponseWrapper.class);
    }

    /** The products of the alerts, as they are now. */
    public PriceAlertResponseWrapper getPriceAlerts(List<PriceAlertProduct> alerts) {
        return ApiClient.getInstance().get("/app/products", productIds(alerts), PriceAlertResponseWrapper.class);
    }

    public NotificationPageDTO getLandingPage(String pageId) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("pageId", pageId));
        return ApiClient.getInstance().get("/app/notification/landing", params, NotificationPageDTO.class);
    }

    public NotificationTypeResponseWrapper getNotificationTypeMap() {
        return ApiClient.getInstance().get("/app/notification/types", NotificationTypeResponseWrapper.class);
    }

    private static List<BasicNameValuePair> ownerParams(int userId, int productId) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userId", Integer.toString(userId)));
        params.add(new BasicNameValuePair("deviceId", UserInfoUtils.deviceId));
        params.add(new BasicNameValuePair("productId", Integer.toString(productId)));
        return params;
    }

    private static List<BasicNameValuePair> productIds(List<PriceAlertProduct> products) {
        StringBuilder ids = new StringBuilder();
        for (PriceAlertProduct product : products) {
            ids.append(ids.length() > 0 ? "," : "").append(product.productId);
        }
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("ids", ids.toString()));
        return params;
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
